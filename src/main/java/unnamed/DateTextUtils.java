/*
 * Static helpers: dp and px conversion using the display density, date parsing with a per-thread
 * SimpleDateFormat, and string checks in which null and whitespace-only text both count as blank.
 */
package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.com.wechat.special.lib.ClickThrottle;
import com.wechat.beauty.app.dialog.XorStringDecoder;
import com.welnovo.lib.FloatingPanel;
import com.solrolor.lib.selectapp.AppInfo;

public class DateTextUtils {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread builds its own instance on its first
	 * get().
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat(StringCipher.decode(ClickThrottle.decodeXorPairF(AppInfo.decodeStringB(Mapper2.decode("")))));
		}
	};
	private static final ThreadLocal<SimpleDateFormat> secondDateFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat(StringDecoder.decodeXorD(XorStringDecoder.decodeXor3eAnd1a(FloatingPanel.decodeString3(ColorCipher.decode("")))));
		}
	};

	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest integer: 50px at density
	 * 3.0 gives 16.67 + 0.5, which becomes 17.
	 */
	public static int pxToDp(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Returns null when the text does not match the pattern.
	 */
	public static Date parseDate(String text) {
		try {
			return dateFormat.get().parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Two blank values count as equal, so null and "  " gives true. Otherwise the comparison is
	 * exact, so " a" and "a" differ.
	 */
	public static boolean equalsIgnoringBlank(String a, String b) {
		if (isBlank(a)) {
			return isBlank(b);
		}
		return a.equals(b);
	}

	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static String orEmpty(String text) {
		return isBlank(text) ? "" : text;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static String blankToNull(String text) {
		return isBlank(text) ? null : text;
	}
}
