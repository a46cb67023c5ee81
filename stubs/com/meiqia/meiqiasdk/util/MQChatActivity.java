package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the Meiqia chat SDK's conversation screen: a plain screen that shows whom it would talk to (the
 * customer's id and the client info it was given). No chat service is reached.
 */
public class MQChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        text.append(getIntent().getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID));
        Object info = getIntent().getSerializableExtra(MQIntentBuilder.EXTRA_CLIENT_INFO);
        if (info instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) info).entrySet()) {
                text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
            }
        }
        TextView view = new TextView(this);
        view.setId(android.R.id.text1);
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        setContentView(view);
    }
}
