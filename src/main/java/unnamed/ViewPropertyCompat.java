/*
 * Static getters and setters for a View's transform properties: alpha, pivot, rotation, scale,
 * scroll, translation and position. Each method reads ViewProxy.USE_PROXY on every call. When the
 * flag is set, the call goes to the proxy that ViewProxy.forView returns for that view. Otherwise
 * it goes to the nested BaseViewProperties, which calls the View's own methods. Both paths take
 * the same arguments, so callers never need to know which one is active.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyCompat {
	
	/**
	 * Only static members exist, so instances are blocked.
	 */
	private ViewPropertyCompat() {}

	/**
	 * The flag is read fresh on each call and never cached in this class.
	 */
	public static float getAlpha(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getAlpha() : BaseViewProperties.getAlpha(v);
	}
	
	public static void setAlpha(View v, float alpha) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setAlpha(alpha);
		}
		else {
			BaseViewProperties.setAlpha(v, alpha);
		}
	}
	
	public static float getPivotX(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getPivotX() : BaseViewProperties.getPivotX(v);
	}
	
	public static void setPivotX(View v, float px) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setPivotX(px);
		}
		else {
			BaseViewProperties.setPivotX(v, px);
		}
	}
	
	public static float getPivotY(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getPivotY() : BaseViewProperties.getPivotY(v);
	}
	
	public static void setPivotY(View v, float y) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setPivotY(y);
		}
		else {
			BaseViewProperties.setPivotY(v, y);
		}
	}
	
	public static float getRotation(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getRotation() : BaseViewProperties.getRotation(v);
	}

	/**
	 * On the direct path, the value is in degrees and turns the view around its pivot point.
	 */
	public static void setRotation(View v, float r) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setRotation(r);
		}
		else {
			BaseViewProperties.setRotation(v, r);
		}
	}
	
	public static float getRotationX(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getRotationX() : BaseViewProperties.getRotationX(v);
	}
	
	public static void setRotationX(View v, float r) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setRotationX(r);
		}
		else {
			BaseViewProperties.setRotationX(v, r);
		}
	}
	
	public static float getRotationY(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getRotationY() : BaseViewProperties.getRotationY(v);
	}
	
	public static void setRotationY(View v, float r) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setRotationY(r);
		}
		else {
			BaseViewProperties.setRotationY(v, r);
		}
	}
	
	public static float getScaleX(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getScaleX() : BaseViewProperties.getScaleX(v);
	}
	
	/**
	 * On the direct path, scaling is applied around the pivot, so changing the pivot first changes
	 * where the view grows from.
	 */
	public static void setScaleX(View v, float sx) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setScaleX(sx);
		}
		else {
			BaseViewProperties.setScaleX(v, sx);
		}
	}
	
	public static float getScaleY(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getScaleY() : BaseViewProperties.getScaleY(v);
	}
	
	public static void setScaleY(View v, float sy) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setScaleY(sy);
		}
		else {
			BaseViewProperties.setScaleY(v, sy);
		}
	}
	
	/**
	 * The int scroll offset is widened to float, for example 12 becomes 12.0f, but setScrollX
	 * takes an int, so a value read here must be cast back before it is set.
	 */
	public static float getScrollX(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getScrollX() : BaseViewProperties.getScrollX(v);
	}
	
	public static void setScrollX(View v, int sx) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setScrollX(sx);
		}
		else {
			BaseViewProperties.setScrollX(v, sx);
		}
	}
	
	public static float getScrollY(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getScrollY() : BaseViewProperties.getScrollY(v);
	}
	
	public static void setScrollY(View v, int sy) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setScrollY(sy);
		}
		else {
			BaseViewProperties.setScrollY(v, sy);
		}
	}
	
	/**
	 * On the direct path, translation is a pixel offset added to the view's layout position.
	 */
	public static float getTranslationX(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getTranslationX() : BaseViewProperties.getTranslationX(v);
	}
	
	public static void setTranslationX(View v, float tx) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setTranslationX(tx);
		}
		else {
			BaseViewProperties.setTranslationX(v, tx);
		}
	}
	
	public static float getTranslationY(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getTranslationY() : BaseViewProperties.getTranslationY(v);
	}
	
	public static void setTranslationY(View v, float ty) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setTranslationY(ty);
		}
		else {
			BaseViewProperties.setTranslationY(v, ty);
		}
	}
	
	/**
	 * On the direct path, the View returns its left edge plus translationX, for example 100 + 20 =
	 * 120.
	 */
	public static float getX(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getX() : BaseViewProperties.getX(v);
	}
	
	/**
	 * On the direct path, the View stores the difference as translationX. For a left edge of 100,
	 * setX(150) leaves translationX at 50.
	 */
	public static void setX(View v, float x) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setX(x);
		}
		else {
			BaseViewProperties.setX(v, x);
		}
	}
	
	public static float getY(View v) {
		return ViewProxy.USE_PROXY ? ViewProxy.forView(v).getY() : BaseViewProperties.getY(v);
	}
	
	/**
	 * Mirrors setX on the vertical axis, using the top edge and translationY.
	 */
	public static void setY(View v, float y) {
		if(ViewProxy.USE_PROXY) {
			ViewProxy.forView(v).setY(y);
		}
		else {
			BaseViewProperties.setY(v, y);
		}
	}
	
	/**
	 * Calls the View methods directly. These methods exist on View only from API level 11, so this
	 * path assumes that level or newer.
	 */
	private static final class BaseViewProperties {
		
		static float getAlpha(View v) {
			return v.getAlpha();
		}
		
		static void setAlpha(View v, float alpha) {
			v.setAlpha(alpha);
		}
		
		static float getPivotX(View v) {
			return v.getPivotX();
		}
		
		static void setPivotX(View v, float px) {
			v.setPivotX(px);
		}
		
		static float getPivotY(View v) {
			return v.getPivotY();
		}
		
		static void setPivotY(View v, float py) {
			v.setPivotY(py);
		}
		
		static float getRotation(View v) {
			return v.getRotation();
		}
		
		static void setRotation(View v, float r) {
			v.setRotation(r);
		}
		
		static float getRotationX(View v) {
			return v.getRotationX();
		}
		
		static void setRotationX(View v, float r) {
			v.setRotationX(r);
		}
		
		static float getRotationY(View v) {
			return v.getRotationY();
		}
		
		static void setRotationY(View v, float r) {
			v.setRotationY(r);
		}
		
		static float getScaleX(View v) {
			return v.getScaleX();
		}
		
		static void setScaleX(View v, float sx) {
			v.setScaleX(sx);
		}
		
		static float getScaleY(View v) {
			return v.getScaleY();
		}
		
		static void setScaleY(View v, float sy) {
			v.setScaleY(sy);
		}
		
		static float getScrollX(View v) {
			return v.getScrollX();
		}
		
		/**
		 * Scroll setters take whole pixels, unlike the float setters around them.
		 */
		static void setScrollX(View v, int sx) {
			v.setScrollX(sx);
		}
		
		static float getScrollY(View v) {
			return v.getScrollY();
		}
		
		static void setScrollY(View v, int sy) {
			v.setScrollY(sy);
		}
		
		static float getTranslationX(View v) {
			return v.getTranslationX();
		}
		
		static void setTranslationX(View v, float tx) {
			v.setTranslationX(tx);
		}
		
		static float getTranslationY(View v) {
			return v.getTranslationY();
		}
		
		static void setTranslationY(View v, float ty) {
			v.setTranslationY(ty);
		}
		
		static float getX(View v) {
			return v.getX();
		}
		
		static void setX(View v, float x) {
			v.setX(x);
		}
		
		static float getY(View v) {
			return v.getY();
		}
		
		static void setY(View v, float y) {
			v.setY(y);
		}
		
	}
	
}
