// Stand-in for Google Maps' CameraPosition (com.google.android.gms:play-services-maps), whose map
// needs the Google Play services app, which this host has not. Only what the app calls.
package com.google.android.gms.maps.model;

/** Where the camera looks: the point at the centre of the map and the zoom level. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
