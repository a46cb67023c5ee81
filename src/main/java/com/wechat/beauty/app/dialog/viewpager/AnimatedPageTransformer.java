/*
 * Builds and applies a ViewPager page transformer that stacks pages: the front page and those to
 * its left keep their normal slide with optional rotation and fading, while pages to the right are
 * pulled back over the front one, shrunk and nudged along an orientation. Settings live in
 * PageTransformerBuilder, and build() or attach() wraps that same builder in a transformer that
 * rereads its fields on every call, so later setter calls still take effect. transformPage routes
 * each page to transformWithEffects, which picks a branch by position, calling applyPageEffects
 * for stacked pages and the optional PageTransformCallback for front ones.
 */
package com.wechat.beauty.app.dialog.viewpager;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * 动画页面转换器
 */
public class AnimatedPageTransformer implements ViewPager.PageTransformer {
    /**
     * Shared with the builder rather than copied; every setting is read from it at each call.
     */
    private PageTransformerBuilder builder;

    private AnimatedPageTransformer(PageTransformerBuilder builder) {
        this.builder = builder;
    }

    public static PageTransformerBuilder builder() {
        return new PageTransformerBuilder();
    }

    /**
     * ViewPager calls this for each attached page while scrolling; position is 0 for the centred
     * page, -1 one page to the left and 1 one page to the right, with fractions in between.
     */
    @Override
    @SuppressLint("NewApi")
    public void transformPage(View view, float position) {
        if (builder.direction == TransformConstants.NO_VALUE) {
            transformWithEffects(view, position);
        } else {
            transformWithEffects(view, position);
        }
    }
    /**
     * 动画页面转换器-scale缩放，Translation绘制，orientation方位
     */
    private void applyPageEffects(View view, float position) {
        //scale缩放
        float scale = (view.getWidth() - builder.scaleDistance * position) / view.getWidth();
        // Shrinks linearly with distance: width 400, scaleDistance 40 and position 1 give (400 -
        // 40) / 400 = 0.9, and position 2 gives 0.8; both axes use the same factor.
        view.setScaleX(scale);
        view.setScaleY(scale);

        //Translation绘制       ：根据orientation切换转换边
        switch (builder.orientation) {
            // Each case first cancels ViewPager's side-by-side offset with -width * position, so
            // stacked pages sit behind the front one, then shifts by translationDistance * 1.5 per
            // page, e.g. 40 * 1.5 * 2 = 120 px for the second page; LEFT and UP move only
            // vertically, RIGHT and DOWN only horizontally.
            case TransformConstants.ORIENTATION_LEFT:
                view.setTranslationX(-view.getWidth() * position);
                view.setTranslationY(builder.translationDistance * 1.5f * position);
                break;
            case TransformConstants.ORIENTATION_UP:
                view.setTranslationX(-view.getWidth() * position);
                view.setTranslationY(-builder.translationDistance * 1.5f * position);
                break;
            case TransformConstants.ORIENTATION_RIGHT:
                view.setTranslationX(-view.getWidth() * position + builder.translationDistance * 1.5f * position);
                view.setTranslationY(0);
                break;
            case TransformConstants.ORIENTATION_DOWN:
                view.setTranslationX(-view.getWidth() * position - builder.translationDistance * 1.5f * position);
                view.setTranslationY(0);
                break;
            // The diagonal cases combine both shifts and differ only in sign: A goes right and up,
            // B left and down, C right and down, D left and up.
            case TransformConstants.DIAGONAL_A:
                view.setTranslationX(-view.getWidth() * position + builder.translationDistance * 1.5f * position);
                view.setTranslationY(-builder.translationDistance * 1.5f * position);
                break;
            case TransformConstants.DIAGONAL_B:
                view.setTranslationX(-view.getWidth() * position - builder.translationDistance * 1.5f * position);
                view.setTranslationY(builder.translationDistance * 1.5f * position);
                break;
            case TransformConstants.DIAGONAL_C:
                view.setTranslationX(-view.getWidth() * position + builder.translationDistance * 1.5f * position);
                view.setTranslationY(builder.translationDistance * 1.5f * position);
                break;
            case TransformConstants.DIAGONAL_D:
                view.setTranslationX(-view.getWidth() * position - builder.translationDistance * 1.5f * position);
                view.setTranslationY(-builder.translationDistance * 1.5f * position);
                break;
            // Any other orientation value leaves translation as an earlier call set it; only the
            // scale changes.
            default:
                break;
        }
    }

    /**
     * Splits pages three ways: position <= 0 keeps normal horizontal motion with optional effects;
     * positive positions up to pageLimit, or every positive one when no pager was attached, are
     * stacked by applyPageEffects; farther pages get their translation reset and stay in their
     * normal slot.
     */
    private void transformWithEffects(View view, float position) {
        if (position <= 0) {

            //Translation绘制-平移移动基数
            view.setTranslationX(0);

            // Translation X is reset first because this view may earlier have been a stacked page.
            // EFFECT_NONE wins over any other effect in the set, skipping rotation and alpha while
            // present. Alpha fades as the page leaves, e.g. alpha 1 at position -0.25 gives 0.75.
            if (builder.effects.contains(TransformConstants.EFFECT_NONE)) {
                //什么都不做

            } else {
                //存在旋转
                if (builder.effects.contains(TransformConstants.EFFECT_ROTATE)) {//当前视图旋转
                    //rotation旋转
                    view.setRotation(builder.rotation * Math.abs(position));
                    // Rotation replaces the reset translation with a partial one: width 900 and
                    // position -0.5 move the page by 900 / 3 * -0.5 = -150 px and turn it by -45 *
                    // 0.5 = -22.5 degrees with the default rotation; the division is on ints
                    // before the float multiply.
                    view.setTranslationX(view.getWidth() / 3 * position);
                }
                //存在透明
                if (builder.effects.contains(TransformConstants.EFFECT_ALPHA)) {
                    //alpha透明-移动基数
                    view.setAlpha(builder.alpha - builder.alpha * Math.abs(position));
                }
            }
            //存在转换回调
            if (builder.callback != null) {
                //使用转换回调
                builder.callback.transform(view, position);
            }

            // The callback runs after the built-in effects, so it can override them. Front pages
            // are marked clickable, stacked ones non-clickable below.
            view.setClickable(true);

        } else if (position <= builder.pageLimit || builder.pager == null) {
            applyPageEffects(view, position);
            view.setClickable(false);

        } else {
            // Pages beyond pageLimit only have their translation cleared; scale, rotation and
            // alpha keep whatever an earlier call set.
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    /**
     * 页面转换器
     */
    public static class PageTransformerBuilder {
        //当前范围-5
        private int pageLimit = 5;
        //缩放范围
        private int scaleDistance = 40;
        //平移范围
        private int translationDistance = 40;
        //旋转角度
        private int rotation = -45;
        /**
         * Starting opacity for the alpha effect, faded toward 0 as the page moves left.
         */
        private float alpha = 1f;
        //移动模式
        private int orientation = TransformConstants.ORIENTATION_LEFT;
        /**
         * Defaults to NO_VALUE; only compared in transformPage.
         */
        private int direction = TransformConstants.NO_VALUE;
        //启用的效果
        private Set<Integer> effects = new TreeSet<>();
        /**
         * Optional hook for pages at position <= 0; null skips it.
         */
        private PageTransformCallback callback;
        //页面转换视图
        private ViewPager pager;

        public float getAlpha() {
            return alpha;
        }

        /**
         * Needs a non-null pager. Sets pageLimit to one less than the pager's offscreen limit,
         * e.g. 3 gives 2, so only pages up to that position are stacked. The limit is read only
         * here, so later changes to the pager's limit are not seen.
         */
        public ViewPager.PageTransformer attach(ViewPager pager) {
            this.pager = pager;
            //视图页面极限-1
            pageLimit = pager.getOffscreenPageLimit() - 1;
            return new AnimatedPageTransformer(this);
        }

        public PageTransformerBuilder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public PageTransformerBuilder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public PageTransformerBuilder setCallback(@NonNull PageTransformCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置页面转换器效果
         */
        public PageTransformerBuilder setEffects(
                @TransformConstants.Effect int... effects) {
            // Effects accumulate across calls and are never removed; the TreeSet drops duplicates.
            for (int i : effects) {
                this.effects.add(i);
            }
            return this;
        }

        /**
         * 创建页面转换器对象
         */
        public ViewPager.PageTransformer build() {
            // Leaves pager null, so every page at a positive position is stacked and pageLimit has
            // no effect.
            return new AnimatedPageTransformer(this);
        }

        /**
         * 页面转换器方向
         */
        public PageTransformerBuilder setOrientation(@TransformConstants.Orientation int orientation) {
            this.orientation = orientation;
            return this;
        }

        public PageTransformerBuilder setTranslationDistance(int translationDistance) {
            this.translationDistance = translationDistance;
            return this;
        }

        /**
         * Returns the live set, so changes made through it reach the transformer.
         */
        public Set<Integer> getEffects() {
            return effects;
        }

        public int getPageLimit() {
            return pageLimit;
        }

        public PageTransformerBuilder setDirection(@TransformConstants.Direction int direction) {
            this.direction = direction;
            return this;
        }

        public int getScaleDistance() {
            return scaleDistance;
        }

        public PageTransformerBuilder setScaleDistance(int scaleDistance) {
            this.scaleDistance = scaleDistance;
            return this;
        }

        public int getTranslationDistance() {
            return translationDistance;
        }

        public int getOrientation() {
            return orientation;
        }

        public ViewPager getPager() {
            return pager;
        }

        public int getDirection() {
            return direction;
        }

        public int getRotation() {
            return rotation;
        }
    }
}
