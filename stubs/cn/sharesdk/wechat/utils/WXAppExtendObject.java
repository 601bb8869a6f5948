// Stand-in for the WeChat SDK's app-extend media (the SDK is not served).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
