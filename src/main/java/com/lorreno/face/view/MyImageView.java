/*
 * Image view that first does its normal drawing, then paints a background bitmap centred and a
 * foreground bitmap pinned to the top-right corner. Both placements use a size given through
 * setViewWh, not the measured size, so that size should be set before bitmaps are drawn. Each
 * bitmap setter requests a redraw, and getsnapshoot returns a bitmap produced from the view's
 * drawing cache.
 */
package com.lorreno.face.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorreno.face.util.BitmapUtils;

public class MyImageView extends ImageView{
    
    private Bitmap canvasBitmap;
    private Bitmap preBitmap;
    private Bitmap backBitmap;
    private Canvas canvas;
    private boolean isCreateCanvas = false;
    private int viewWidth;
    private int viewHeight;

    public MyImageView(Context context) {
        super(context);
    }
    
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private void init() {
        canvas = new Canvas();
    }
    
    @Override
    public void draw(Canvas canvas){
        super.draw(canvas);
        if(backBitmap != null){
        	// Centring example: with viewWidth 400 and a bitmap 100 wide, left = (400-100)/2 =
        	// 150. Integer division drops any odd half pixel.
        	canvas.drawBitmap(backBitmap, (viewWidth-backBitmap.getWidth())/2, (viewHeight-backBitmap.getHeight())/2, null);
        }
        if(preBitmap !=null){
            //右上角绘制前景图
            canvas.drawBitmap(preBitmap, viewWidth - preBitmap.getWidth(), 0, null);
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isCreateCanvas) {
            CreateCanvasBitmap(viewWidth, viewHeight);
            isCreateCanvas = true;
        }
    }

    
    private void CreateCanvasBitmap(int w, int h) {
        if (canvasBitmap == null) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(canvasBitmap);
        }
    }

    /**
     * 得到当前视图的快照
     * @return Bitmap
     */
	public Bitmap getsnapshoot() {
		setDrawingCacheEnabled(true);
		Bitmap bitmap = getDrawingCache(true);
		// The bitmap to return is obtained before the cache bitmap is recycled and caching is
		// switched off.
		Bitmap bit = BitmapUtils.duplicateBitmap(bitmap);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		setDrawingCacheEnabled(false);
		return bit;
	}
    
    public Bitmap getPreBitmap(){
        return preBitmap;
    }
    
    public void setPreBitmap(Bitmap preBitmap){
        this.preBitmap = preBitmap;
        invalidate();
    }
    
    public Bitmap getBackBitmap(){
        return backBitmap;
    }
    
    public void setBackBitmap(Bitmap backBitmap){
        this.backBitmap = backBitmap;
        invalidate();
    }
    
	/**
	 * Stores only the size used to place the two bitmaps; unlike the setters, it does not request
	 * a redraw.
	 */
	public void setViewWh(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}
}
