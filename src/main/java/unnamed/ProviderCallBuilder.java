package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/** Calls a method of a content provider by its authority (the sandbox handshake). */
public class ProviderCallBuilder {

    public static class Builder {
        private final Context context;
        private final String authority;
        private String method;
        private String arg;
        private Bundle extras;

        public Builder(Context context, String authority) {
            this.context = context;
            this.authority = authority;
        }

        /** The provider method to call. */
        public Builder setMethod(String method) {
            // Set this before build; the resolver rejects a null method, and that failure also
            // comes back as null.
            this.method = method;
            return this;
        }

        public Bundle build() {
            // A failure such as an unknown authority is printed and turned into null, so callers
            // must handle a null result.
            try {
                return context.getContentResolver().call(Uri.parse("content://" + authority), method, arg, extras);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
