/*
 * Builds paths on external storage for this app. Each method joins the storage root, a decoded
 * folder piece, the package name and a decoded suffix into a base folder. getFilePath and
 * createFilePath then create that folder if it is missing and return base folder + the same folder
 * piece + file name + the same suffix. getAppDirectory returns only the base folder. Every method
 * returns an empty string if any step throws.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Environment;

import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.bean.GetOtherfileRequest;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.io.File;

import unnamed.ProxyBroadcastManager;
import unnamed.XorStringDecoder;

public class ExternalStorage {
    public static String getAppDirectory(Context context, String scope) {
        String dir = "";
        try {
            // No separator is added between the parts, so the result relies on the decoded pieces
            // to supply any path separators.
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folderName = com.wechat.beauty.app.dialog.AdDialog.decodeStringD(com.solrolor.lib.pay.AliPayHelper.decodeXor473F(GetIsPayRequest.xorDecodeKeyD(GetOtherfileRequest.xorDecodeKeyC(""))));
            String pkg = context.getPackageName();
            String suffix = OrderInfoResponse.xorDecodeKeyA(ProxyBroadcastManager.unscrambleA(XorStringDecoder.decodeDelta(com.wechat.beauty.app.dialog.seekbar.SeekBarDecoder.decodeXor3c34(""))));

            StringBuilder path = new StringBuilder(root);
            path.append(folderName);
            path.append(pkg);
            path.append(suffix);

            // Returns the joined path as an absolute path; no folder is created here, unlike
            // getFilePath and createFilePath.
            dir = new File(path.toString()).getAbsolutePath();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return dir;
    }

    /**
     * Although it only returns a path, this method also creates the base folder when absent.
     */
    public static String getFilePath(Context context, String fileName, int scope) {
        String filePath = "";

        try {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folderName = com.wechat.beauty.app.dialog.AdDialog.decodeStringD(com.solrolor.lib.pay.AliPayHelper.decodeXor473F(GetIsPayRequest.xorDecodeKeyD(GetOtherfileRequest.xorDecodeKeyC(""))));
            String packageName = context.getPackageName();
            String suffix = OrderInfoResponse.xorDecodeKeyA(ProxyBroadcastManager.unscrambleA(XorStringDecoder.decodeDelta(com.wechat.beauty.app.dialog.seekbar.SeekBarDecoder.decodeXor3c34(""))));
            String baseFolder = root + folderName + packageName + suffix;
            File folder = new File(baseFolder);
            // The result of mkdirs is not checked, so the path is returned even if the folder
            // could not be created.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // Both branches build the same string, so scope 1 and any other value give the same
            // path.
            if (scope == 1) {
                filePath = com.wechat.beauty.app.dialog.AdDialog.decodeStringD(com.solrolor.lib.pay.AliPayHelper.decodeXor473F(GetIsPayRequest.xorDecodeKeyD(GetOtherfileRequest.xorDecodeKeyC("")))) + fileName + OrderInfoResponse.xorDecodeKeyA(ProxyBroadcastManager.unscrambleA(XorStringDecoder.decodeDelta(com.wechat.beauty.app.dialog.seekbar.SeekBarDecoder.decodeXor3c34(""))));
                // The prefix and suffix here are the same decoded pieces that frame the package
                // name in the folder path, so the file name is wrapped the same way.
                filePath = folder.getAbsolutePath() + filePath;
            } else {
                filePath = com.wechat.beauty.app.dialog.AdDialog.decodeStringD(com.solrolor.lib.pay.AliPayHelper.decodeXor473F(GetIsPayRequest.xorDecodeKeyD(GetOtherfileRequest.xorDecodeKeyC("")))) + fileName + OrderInfoResponse.xorDecodeKeyA(ProxyBroadcastManager.unscrambleA(XorStringDecoder.decodeDelta(com.wechat.beauty.app.dialog.seekbar.SeekBarDecoder.decodeXor3c34(""))));
                filePath = folder.getAbsolutePath() + filePath;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Same steps and result as getFilePath, including creating the base folder when it is missing.
     */
    public static String createFilePath(Context context, String fileName, int scope) {
        String filePath = "";

        try {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folderName = com.wechat.beauty.app.dialog.AdDialog.decodeStringD(com.solrolor.lib.pay.AliPayHelper.decodeXor473F(GetIsPayRequest.xorDecodeKeyD(GetOtherfileRequest.xorDecodeKeyC(""))));
            String pkgName = context.getPackageName();
            String suffix = OrderInfoResponse.xorDecodeKeyA(ProxyBroadcastManager.unscrambleA(XorStringDecoder.decodeDelta(com.wechat.beauty.app.dialog.seekbar.SeekBarDecoder.decodeXor3c34(""))));
            String basePath = root + folderName + pkgName + suffix;
            File dir = new File(basePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (scope == 1) {
                filePath = com.wechat.beauty.app.dialog.AdDialog.decodeStringD(com.solrolor.lib.pay.AliPayHelper.decodeXor473F(GetIsPayRequest.xorDecodeKeyD(GetOtherfileRequest.xorDecodeKeyC("")))) + fileName + OrderInfoResponse.xorDecodeKeyA(ProxyBroadcastManager.unscrambleA(XorStringDecoder.decodeDelta(com.wechat.beauty.app.dialog.seekbar.SeekBarDecoder.decodeXor3c34(""))));
                filePath = dir.getAbsolutePath() + filePath;
            } else {
                filePath = com.wechat.beauty.app.dialog.AdDialog.decodeStringD(com.solrolor.lib.pay.AliPayHelper.decodeXor473F(GetIsPayRequest.xorDecodeKeyD(GetOtherfileRequest.xorDecodeKeyC("")))) + fileName + OrderInfoResponse.xorDecodeKeyA(ProxyBroadcastManager.unscrambleA(XorStringDecoder.decodeDelta(com.wechat.beauty.app.dialog.seekbar.SeekBarDecoder.decodeXor3c34(""))));
                filePath = dir.getAbsolutePath() + filePath;
            }

        } catch (Exception e) {

            // On any exception the empty string is returned, so callers must check for it before
            // opening a file.
            e.printStackTrace();
        }
        return filePath;
    }

}
