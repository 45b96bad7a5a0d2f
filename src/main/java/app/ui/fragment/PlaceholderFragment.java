/*
 * Declares an empty Fragment subclass that adds no fields or overrides.
 */
package app.ui.fragment;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {}
