package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's BitmapDescriptor: the bitmap a marker draws.

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
