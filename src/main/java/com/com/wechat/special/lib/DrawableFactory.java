/*
 * Builds GradientDrawable backgrounds. Each static method creates a new drawable, sets some mix of
 * corner radius, fill and stroke, and returns it, so no two callers share one instance. Colours
 * come from strings that each method decodes through a chain of helper calls and then passes to
 * parseColor, which gives a transparent colour instead of throwing when the text is not a colour.
 * Most radii are converted from dp by DensityUtils, while stroke widths and some radii are plain
 * pixel values. GalleryAdapter uses createThickStroke3 for the border of the selected cell.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.welnovia.lib.utils.ObjectWrapper;
import com.solrolor.lib.bean.GetIsPayRequest;

import unnamed.Decoder;
import unnamed.BackgroundFactory;
import unnamed.PackageStorage;
import unnamed.StringCipher;
import unnamed.StringDecoder;

public class DrawableFactory {

	/** Color.parseColor, but a colour that cannot be read (its hidden text is empty) leaves the drawable clear. */
	public static int parseColor(String color) {
		try {
			// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known colour name. Other text
			// raises IllegalArgumentException, and some malformed text raises
			// StringIndexOutOfBoundsException instead, so both are caught.
			return Color.parseColor(color);
		} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
			// TRANSPARENT is 0, so setColor or setStroke with it draws nothing, while the drawable
			// still keeps its shape and radius.
			return Color.TRANSPARENT;
		}
	}

	/** A solid orange fill with 5dp corners, for PayChannelView's pay options. */
	public static GradientDrawable createSolidOrange() {
		GradientDrawable drawable = new GradientDrawable();
		// This dipToPx overload takes no Context, unlike the one used by the methods that receive
		// a Context.
		drawable.setCornerRadius(DensityUtils.dipToPx(5));
		// The literal is ARGB with alpha 0xFF, so the fill is fully opaque. It is the only colour
		// here that is fixed rather than decoded.
		drawable.setColor(0xFFFF8C00);
		return drawable;
	}
	

	public static GradientDrawable createRoundedFill7() {
		int cornerRadius = DensityUtils.dipToPx(7);

		// The colour text is decoded innermost call first, and only the final result is parsed. If
		// the chain yields anything that is not a colour, the fill becomes transparent.
		int fillColor = parseColor(CodeUtils.decodeXorH(
				GetIsPayRequest.xorDecodeKeyB(
						PackageStorage.xorDecodeB(Decoder.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);

		return drawable;
	}



	
	/**
	 * The context is used only for the dp conversion of the 3dp radius.
	 */
	public static GradientDrawable createRoundedFill3(Context context) {
		
		// The fill is decoded through a different chain from createRoundedFill7, and the result is
		// parsed the same way.
		int fillColor = parseColor(StringDecoder.decodeXorD(StringCipher.decode(PackageStorage.xorDecodeB(
				BackgroundFactory.decode("")))));
		int cornerRadiusInPx = DensityUtils.dipToPx(context, 3);

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadiusInPx);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	/**
	 * Uses the same fill chain as createRoundedFill3, with a 5dp radius and no Context.
	 */
	public static GradientDrawable createRoundedFill5() {
		int cornerRadius = DensityUtils.dipToPx(5);

		int fillColor = parseColor(StringDecoder.decodeXorD(StringCipher.decode(PackageStorage.xorDecodeB(
				BackgroundFactory.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	/**
	 * Uses the same fill chain as createRoundedFill7, with a 10dp radius converted through the
	 * given context.
	 */
	public static GradientDrawable createRoundedFill10(Context context) {
		int cornerRadiusPx = DensityUtils.dipToPx(context, 10);

		int fillColor = parseColor(CodeUtils.decodeXorH(GetIsPayRequest
				.xorDecodeKeyB(PackageStorage.xorDecodeB(Decoder.decode("")))));

		GradientDrawable drawable = new GradientDrawable();

		drawable.setCornerRadius(cornerRadiusPx);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	public static GradientDrawable createRounded5Only(Context context) {
		// This 5 is in dp and is converted below. No colour or stroke is set, so the shape has no
		// fill or outline of its own.
		int cornerRadius = 5;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(DensityUtils.dipToPx(context, cornerRadius));

		return drawable;
	}

	
	public static GradientDrawable createStrokedRounded10() {
		// setStroke takes its width in pixels, so this outline is one physical pixel wide on every
		// screen.
		int strokeWidth = 1;
		int strokeColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(ObjectWrapper.wrap(BackgroundFactory.decode("")))));

		// This radius goes to setCornerRadius unconverted, so it is 10 pixels. On a screen with
		// density 3, a 10dp radius would be 30 pixels, so these corners are a third of that size.
		int cornerRadius = 10;
		int fillColor = parseColor(CodeUtils.decodeXorH(GetIsPayRequest.xorDecodeKeyB(
				PackageStorage.xorDecodeB(Decoder.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		// setStroke and setColor are independent, so their order does not change what is drawn.
		drawable.setStroke(strokeWidth, strokeColor);
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	/**
	 * Matches createStrokedRounded10 except for a 2-pixel outline. The radius is still 10 raw
	 * pixels.
	 */
	public static GradientDrawable createStrokedRounded2() {
		int strokeWidth = 2;
		int strokeColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(ObjectWrapper.wrap(BackgroundFactory.decode("")))));

		int cornerRadius = 10;
		int fillColor = parseColor(CodeUtils.decodeXorH(GetIsPayRequest.xorDecodeKeyB(
				PackageStorage.xorDecodeB(Decoder.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setStroke(strokeWidth, strokeColor);
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	/**
	 * Fill and stroke are decoded through different chains. The 1-pixel stroke is drawn over the
	 * edge of the filled 5dp rounded shape.
	 */
	public static GradientDrawable createRoundedStroked5(Context context) {
		int fillColor = parseColor(CodeUtils.decodeXorH(
				GetIsPayRequest.xorDecodeKeyB(ObjectWrapper.wrap(Decoder.decode("")))));

		int cornerRadius = DensityUtils.dipToPx(context, 5);

		int strokeColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(PackageStorage.xorDecodeB(BackgroundFactory.decode("")))));
		int strokeWidth = 1;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);
		drawable.setStroke(strokeWidth, strokeColor);

		return drawable;
	}

	
	/**
	 * There is only a 1-pixel outline with a 10-pixel radius and no fill, so whatever lies behind
	 * the drawable shows inside it.
	 */
	public static GradientDrawable createStrokeOnly() {
		int strokeWidth = 1;
		int strokeColor = parseColor(CodeUtils.decodeXorH(
				GetIsPayRequest.xorDecodeKeyB(ObjectWrapper.wrap(Decoder.decode("")))));
		int cornerRadius = 10;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setStroke(strokeWidth, strokeColor);
		drawable.setCornerRadius(cornerRadius);

		return drawable;
	}

	
	/**
	 * Builds the same fill chain, stroke chain, 5dp radius and 1-pixel stroke as
	 * createRoundedStroked5.
	 */
	public static GradientDrawable createRoundedStrokeAlt5(Context context) {
		int fillColor = parseColor(CodeUtils.decodeXorH(
				GetIsPayRequest.xorDecodeKeyB(ObjectWrapper.wrap(Decoder.decode("")))));

		int cornerRadius = DensityUtils.dipToPx(context, 5);

		int strokeColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(PackageStorage.xorDecodeB(BackgroundFactory.decode("")))));
		int strokeWidth = 1;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);
		drawable.setStroke(strokeWidth, strokeColor);

		return drawable;
	}

	
	/**
	 * Only the 3dp radius and the fill are applied to the drawable.
	 */
	public static GradientDrawable createRoundedFill3Alt() {
		int cornerRadiusInPx = DensityUtils.dipToPx(3);

		
		int strokeColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(PackageStorage.xorDecodeB(BackgroundFactory.decode("")))));

		int fillColor = parseColor(
				CodeUtils.decodeXorH(GetIsPayRequest.xorDecodeKeyB(ObjectWrapper.wrap(Decoder.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadiusInPx);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	/**
	 * Like createRoundedStroked5, but the decoder calls in each colour chain are paired
	 * differently.
	 */
	public static GradientDrawable createRoundedStroked5Alt(Context context) {
		int fillColor = parseColor(
				CodeUtils.decodeXorH(StringCipher.decode(ObjectWrapper.wrap(Decoder.decode("")))));

		int cornerRadius = DensityUtils.dipToPx(context, 5);

		int strokeColor = parseColor(StringDecoder.decodeXorD(GetIsPayRequest.xorDecodeKeyB(
				PackageStorage.xorDecodeB(BackgroundFactory.decode("")))));
		int strokeWidth = 1;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);
		drawable.setStroke(strokeWidth, strokeColor);

		return drawable;
	}

	
	/**
	 * A 5dp rounded fill whose colour comes from a chain that differs from the one in
	 * createRoundedFill5.
	 */
	public static GradientDrawable createRoundedFill5Alt() {
		int cornerRadius = DensityUtils.dipToPx(5);

		int fillColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(ObjectWrapper.wrap(Decoder.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	/**
	 * Uses the same colour chains, radius and stroke width as createRoundedStroked5Alt.
	 */
	public static GradientDrawable createRoundedStroked5Second(Context context) {
		int fillColor = parseColor(
				CodeUtils.decodeXorH(StringCipher.decode(ObjectWrapper.wrap(Decoder.decode("")))));

		int cornerRadius = DensityUtils.dipToPx(context, 5);

		int strokeColor = parseColor(StringDecoder.decodeXorD(GetIsPayRequest.xorDecodeKeyB(
				PackageStorage.xorDecodeB(BackgroundFactory.decode("")))));
		int strokeWidth = 1;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);
		drawable.setStroke(strokeWidth, strokeColor);

		return drawable;
	}

	
	/**
	 * GalleryAdapter uses this to frame a selected cell. It has a 3-pixel outline with no radius
	 * and no fill, so the corners are square and the cell's content shows through.
	 */
	public static GradientDrawable createThickStroke3() {
		int strokeColor = parseColor(
				CodeUtils.decodeXorH(GetIsPayRequest.xorDecodeKeyB(ObjectWrapper
						.wrap(BackgroundFactory.decode("")))));

		int strokeWidth = 3;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setStroke(strokeWidth, strokeColor);

		return drawable;
	}

	
	/**
	 * A 1-pixel outline with square corners and no fill.
	 */
	public static GradientDrawable createStroke1Only() {
		int strokeWidth = 1;

		
		int strokeColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(ObjectWrapper.wrap(BackgroundFactory.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setStroke(strokeWidth, strokeColor);

		return drawable;
	}

	
	/**
	 * A 7dp rounded fill whose colour is decoded through a different chain from
	 * createRoundedFill7.
	 */
	public static GradientDrawable createRoundedFill7Alt() {
		int cornerRadius = DensityUtils.dipToPx(7);

		int fillColor = parseColor(
				StringDecoder.decodeXorD(StringCipher.decode(ObjectWrapper.wrap(BackgroundFactory.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);

		return drawable;
	}

	
	/**
	 * Builds the same fill chain and 7dp radius as createRoundedFill7.
	 */
	public static GradientDrawable createRoundedFill7Second() {
		int cornerRadius = DensityUtils.dipToPx(7);

		int fillColor = parseColor(CodeUtils.decodeXorH(GetIsPayRequest.xorDecodeKeyB(
				PackageStorage.xorDecodeB(Decoder.decode("")))));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(fillColor);

		return drawable;
	}

}
