/*
 * Builds a Baidu banner AdView for a placement id and appends it to a LinearLayout found in the
 * activity by view id. The listener only logs ad events, and hides the banner when an ad fails to
 * load.
 */
package dalribex.librarybaiduad;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public class AdUtil {
    public static void initBanner(AppCompatActivity context, int lineid, String adholder){
        // lineid must name a LinearLayout in the activity's current content view, so this belongs
        // after setContentView.
        LinearLayout mainLayout = (LinearLayout)context.findViewById(lineid);
        AdView adView = new AdView(context, adholder);
            adView.setListener(new AdViewListener() {

                @Override
                public void onAdSwitch() {
                    Log.w("", "onAdSwitch");
                }

                @Override
                public void onAdShow(JSONObject info) {
                    Log.w("", "onAdShow " + info.toString());
                }

                @Override
                public void onAdReady(AdView adView) {
                    Log.w("", "onAdReady " + adView);
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.w("", "onAdFailed " + reason);
                    // GONE leaves the view in the layout but takes up no space.
                    adView.setVisibility(View.GONE);// 隐藏
                }

                @Override
                public void onAdClick(JSONObject info) {
                }
            });

            /**
             * 将广告条加入到布局中
             */
        mainLayout.addView(adView);
    }
}
