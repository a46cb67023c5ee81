/*
 * Shows a single screen whose text view is set once in onCreate to the string returned by
 * RefundStringDecoder.decode. Its back image finishes the activity. Nothing refreshes the text
 * later.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.RefundStringDecoder;
import unnamed.R;

public class RefundActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ((TextView)findViewById(R.id.refundtext)).setText(RefundStringDecoder.decode(""));
        ((ImageView)findViewById(R.id.payback2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundActivity.this.finish();
            }
        });
    }
}
