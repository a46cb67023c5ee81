/*
 * Opens the customer-service chat. onCreate initialises the chat SDK with a decoded key and then
 * finishes itself. The success callback builds the chat intent with a map of device identifiers
 * from DeviceInfo and starts it. If init reports failure, nothing is opened.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import unnamed.AppResources;
import unnamed.ColorTransformer;
import unnamed.DataTransformer;
import unnamed.KeyDecoder;
import unnamed.ResultCallback;
import unnamed.StringDecoder;
import unnamed.StringUtils21;
import unnamed.TextDecoder;
import unnamed.ValueConverter;
import unnamed.XorStringDecoder;

public class CustomerServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK key is a literal passed through a chain of decoders here, and it is decoded once
        // more with KeyDecoder when handed to init below.
        String meiqiaKey = TextDecoder.decodeKey(XorStringDecoder.decodeDelta(StringUtils21.transformV2("")));
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_customerservice);

        // The callback starts the chat with this activity as its context, even though finish() has
        // already been requested by then.
        com.meiqia.meiqiasdk.util.MQConfig.init(CustomerServiceActivity.this, KeyDecoder.decode(meiqiaKey), new ResultCallback() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(String companyId) {
                com.meiqia.meiqiasdk.util.MQConfig.ހ = false;

                // The keys are produced at run time by decoder chains, and the values are the
                // identifiers DeviceInfo holds; the map is passed to the intent builder together
                // with the uuid.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(DataTransformer.convertV1(com.wechat.beauty.app.dialog.DialogStrings.decode(TextDecoder.decodeName(com.com.wechat.special.lib.AboutDialog.xorDecodeA("")))), DeviceInfo.deviceId);
                hashMap.put(ValueConverter.convert(ColorTransformer.transform(StringDecoder.shuffleB(TextDecoder.decodeLabel("")))), DeviceInfo.uuid);
                hashMap.put(DataTransformer.convertV1(com.wechat.beauty.app.dialog.DialogStrings.decode(TextDecoder.decodeName(com.com.wechat.special.lib.AboutDialog.xorDecodeA("")))), DeviceInfo.androidId);
                hashMap.put(ValueConverter.convert(ColorTransformer.transform(StringDecoder.shuffleB(TextDecoder.decodeLabel("")))), DeviceInfo.packageName);

                Intent intent = new com.meiqia.meiqiasdk.util.MQIntentBuilder(CustomerServiceActivity.this)
                        .ؠ(DeviceInfo.uuid)
                        .֏(hashMap)
                        .build();

                CustomerServiceActivity.this.startActivity(intent);

            }
        });

        // This is reached right after init returns and does not wait for either callback.
        CustomerServiceActivity.this.finish();

    }
}
