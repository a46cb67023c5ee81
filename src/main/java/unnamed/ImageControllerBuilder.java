/*
 * Configures image controllers. Each setUri overload passes the result of uf4e.֏ on its argument
 * to the superclass's setImageRequest. The overridden hooks getThis, getControllerSupplier and
 * getDataSource route to getSelf, buildController and fetchDataSource. buildController either
 * re-initialises the old controller or has drawableFactory create one, and it hands in a supplier
 * that getDataSourceSupplier obtains through imagePipeline.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Builder class for controllers.
 */
public class ImageControllerBuilder extends AbstractControllerBuilder {

    private final u5f1 imagePipeline;
    private final u26a drawableFactory;

    public ImageControllerBuilder(Context context, u26a drawableFactory, u5f1 imagePipeline, Set<u390> boundControllerListeners) {
        super(context, boundControllerListeners);
        this.imagePipeline = imagePipeline;
        this.drawableFactory = drawableFactory;
    }

    public ImageControllerBuilder setUri(Uri uri) {
        // The superclass setter's return is cast back to this type so that calls keep chaining on
        // ImageControllerBuilder.
        return (ImageControllerBuilder) super.setImageRequest(uf4e.֏(uri));
    }

    public ImageControllerBuilder setUri(@Nullable final String uriString) {
        return (ImageControllerBuilder) super.setImageRequest(uf4e.֏(uriString));
    }

    @Override
    protected AbstractControllerBuilder getThis() {
        return getSelf();
    }

    @Override
    protected ControllerSupplier getControllerSupplier() {
        return buildController();
    }

    @Override
    protected DataSource2 getDataSource(Object imageRequest, Object imageId, boolean bitmapCacheOnly) {
        // The stored request is cast to uf4e, so a request of any other type fails here with
        // ClassCastException; imageId is passed as the callerContext parameter.
        return fetchDataSource((uf4e) imageRequest, imageId, bitmapCacheOnly);
    }

    @Override
    public DraweeController2 setUriForController(Uri uri) {
        return setUri(uri);
    }

    @Override
    public DraweeController2 setUriForController(@Nullable String uri) {
        return setUri(uri);
    }

    /** Reuses the previous controller when it has the right type, otherwise creates a new one. */
    protected u3af buildController() {
        u3af controller;
        u12f oldController = getOldController();
        // Reuse keeps the existing controller object and re-initialises it with the builder's
        // current cache key, listener, supplier and caller context.
        if (oldController instanceof u3af) {
            controller = (u3af) oldController;
            controller.֏(
                    getCacheKey(),
                    getControllerListener(),
                    getDataSourceSupplier(),
                    getCallerContext());
        } else {
            controller =
                    drawableFactory
                            .֏(
                                    getCacheKey(),
                                    getControllerListener(),
                                    getDataSourceSupplier(),
                                    getCallerContext());
        }

        return controller;
    }

    /**
     * Returns null when the pipeline gives no factory or when no request is set; the controller
     * receives that null as its supplier.
     */
    private UriFilter getDataSourceSupplier() {
        uf4e imageRequest = (uf4e) getImageRequest();
        DataSourceSupplierFactory dataSourceSupplierFactory = imagePipeline.ޅ();
        UriFilter dataSourceSupplier = null;
        if ((dataSourceSupplierFactory != null) && (imageRequest != null)) {
            // A non-null ދ on the request selects the low-res supplier instead of the plain one.
            if (imageRequest.ދ() != null) {
                dataSourceSupplier = dataSourceSupplierFactory.createDataSourceSupplierWithLowRes(imageRequest, getCallerContext());
            } else {
                dataSourceSupplier = dataSourceSupplierFactory.createDataSourceSupplier(imageRequest, getCallerContext());
            }
        }
        return dataSourceSupplier;
    }

    protected DataSource2<uec0<ue42>> fetchDataSource(uf4e imageRequest, Object callerContext, boolean bitmapCacheOnly) {
        DataSource2<uec0<ue42>> dataSource = null;
        // bitmapCacheOnly chooses between the two pipeline calls, each getting the same request
        // and caller context.
        if (bitmapCacheOnly) {
            dataSource = imagePipeline.ؠ(imageRequest, callerContext);
        } else {
            dataSource = imagePipeline.ހ(imageRequest, callerContext);
        }
        return dataSource;
    }

    protected ImageControllerBuilder getSelf() {
        return this;
    }

}
