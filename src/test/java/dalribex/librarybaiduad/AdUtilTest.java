package dalribex.librarybaiduad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

    @Test
    public void addsTheBannerAndCollapsesItWhenNoAdComes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout banner = new LinearLayout(activity);
        banner.setId(View.generateViewId());
        activity.setContentView(banner);

        AdUtil.initBanner(activity, banner.getId(), "place-1");
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
    }
}
