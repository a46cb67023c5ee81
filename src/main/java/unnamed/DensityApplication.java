package unnamed;

import android.app.Application;
import android.util.DisplayMetrics;

public class DensityApplication extends Application {

    private void initDensity() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        DensityUtils.density = metrics.density;
        DensityUtils.densityDpi = metrics.densityDpi;
        DensityUtils.screenWidth = metrics.widthPixels;
        DensityUtils.screenHeight = metrics.heightPixels;
       DensityUtils.screenWidthDp = DensityUtils.pxToDp(getApplicationContext(),metrics.widthPixels);
       DensityUtils.screenHeightDp = DensityUtils.pxToDp(getApplicationContext(),metrics.heightPixels);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        initDensity();
        
        FrescoFacade.init(this);
    }
}
