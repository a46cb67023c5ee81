/*
 * Holds two shared static objects built at class load: a file request created from decoded
 * configuration, and a call from that request that expects a File result.
 */
package unnamed;

import com.com.wechat.special.lib.ConfigKeys;
import com.welnovia.lib.utils.ObjectWrapper;
import com.welnovo.lib.ProcessingPreset;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.GetOtherfileRequest;

import java.io.File;

public class FileSourceHolder {
    public static final FileRequest fileRequest = FileRequest.create(GetOtherfileRequest.xorDecodeKeyA(ProcessingPreset.decodeSecond(SharedPreferencesHelper2.wrap(StringCodec.encode((Object) "")))));
    public static ApiCall<Void> fileSingle = fileRequest.request(ChanelMessageResponse.xorDecodeKeyA(ObjectWrapper.wrap(ConfigKeys.keyOf(BeautyApi.unmaskStringAlt("")))), File.class);
}
