// Stand-in for the StartApp SDK's medium-rectangle ad: an empty view, as no ad is served.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Mrec extends View {

    public Mrec(Context context) {
        super(context);
    }
}
