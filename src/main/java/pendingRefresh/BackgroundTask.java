/*
 * A Runnable that acts only on the XMLTV_EPG code; other codes do nothing. It reads xmltv_epg_url
 * from Hawk and logs an error if the address is empty. Otherwise it streams the address into
 * EpgParser and logs any IOException together with the address.
 */
package pendingRefresh;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.net.URL;

import app.util.Decoder;
import app.util.EpgParser;
import log.Logger;

public class BackgroundTask implements Runnable {
    public static final int XMLTV_EPG = 29;

    public final int code;

    public BackgroundTask(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        if (code == XMLTV_EPG) {
            String url = Hawk.get("xmltv_epg_url", "");
            // A key that was never stored reads as the default and takes this path as well.
            if (url.isEmpty()) {
                Decoder.log(1, "XmlTv EPG地址为空");
                return;
            }
            // A malformed address throws MalformedURLException, which is an IOException, so the
            // same catch logs it.
            try {
                // An http or file address
                new EpgParser().parse(new URL(url).openStream());
            } catch (IOException e) {
                Logger.logError(e, new StringBuilder("XmlTv EPG打开失败 ").append(url), 1);
            }
        }
    }
}
