/*
 * Sends a map of string parameters as a JSON body over HTTP and returns the response text. The
 * request method, two header names and one header value come from helper decoding calls, and one
 * of those headers carries the body's byte length. Any non-200 response, I/O error or bad charset
 * yields an empty string, so callers cannot tell failure from an empty body.
 */
package unnamed;

import com.google.gson.Gson;
import com.welnovo.lib.PermissionHelper;
import com.welnovo.lib.WavHeader;
import com.wechat.beauty.app.dialog.FilePathUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtil {

    /**
     * Reads the whole stream into memory in 1 KB chunks and decodes it with the given charset. A
     * null stream gives an empty string. An unknown charset name raises
     * UnsupportedEncodingException, which is an IOException and also ends in an empty string.
     */
    private static String readStream(InputStream io,String charsetName) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        String resultStr="";
        if (io != null) {
            try {
                while((len = io.read(buff)) != -1) {
                    bos.write(buff, 0, len);
                }
                resultStr = new String(bos.toByteArray(),charsetName);
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultStr;
    }

    public static String post(final String address,Map<String,String> paramPairs,String charsetName) {
        StringBuffer bufferRes = new StringBuffer();
        Gson gson = new Gson();
        // Gson writes the map as a JSON object of its pairs, e.g. a map of a to 1 becomes
        // {"a":"1"}.
        String jsonString = gson.toJson(paramPairs);
        try {
            URL url = new URL(address);
            HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
            String lengthHeader = ColorStringUtils.normalize(WavHeader.decodeFourth(FilePathUtils.decodeXorPairB("")));
            String headerName = PermissionHelper.decodeString1(MultiUserId.xorDecodeC(PermissionHelper.decodeString2("")));
            String method = ColorStringUtils.normalize(WavHeader.decodeFourth(FilePathUtils.decodeXorPairB("")));
            // Connect timeout is 3 * 1000 = 3000 ms.
            urlConn.setConnectTimeout(3 * 1000);
            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);
            urlConn.setRequestMethod(WavHeader.decodeSecond(method));
            urlConn.setUseCaches(false);
            urlConn.setRequestProperty(BottomDialogBuilder.formatKey(headerName), WavHeader.decodeSecond(PermissionHelper.decodeString1(MultiUserId.xorDecodeC(PermissionHelper.decodeString2("")))));
            // The body is encoded once as UTF-8, so the length header below matches the bytes
            // actually written; a two-byte character counts as 2.
            byte[] body = jsonString.getBytes(StandardCharsets.UTF_8);
            urlConn.setRequestProperty(BottomDialogBuilder.formatKey(lengthHeader), String.valueOf(body.length));
            // Method and headers must all be set before connect, since they cannot change once the
            // connection is open.
            urlConn.connect();
            DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
            dos.write(body);
            dos.flush();
            dos.close();

            int responseCode = urlConn.getResponseCode();
            // Only HTTP 200 returns a body; any other code, such as 201 or 404, falls through to
            // the empty string.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConn.getInputStream();
                String resultString = readStream(inputStream,charsetName);
                inputStream.close();
                urlConn.disconnect();
                return resultString;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
