/*
 * Stand-in for Google Maps' MapFragment: a framework fragment whose view is a plain blank view and
 * whose map is the GoogleMap stand-in, or null, as with the real one, where the Play services app
 * is not installed.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public GoogleMap getMap() {
        try {
            getActivity().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return map;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
