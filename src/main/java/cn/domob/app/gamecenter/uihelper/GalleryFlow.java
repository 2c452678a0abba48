/*
 * A Gallery that tilts each child around the Y axis according to the child's distance from the
 * gallery's center. onSizeChanged records the center, and getChildStaticTransformation computes a
 * clamped angle for each child. applyTransformation turns that angle into a matrix using a Camera.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryFlow extends Gallery  {
	
	private Camera camera = new Camera();
	private int maxRotation = 0;//最大旋转角度
	private int cameraDepth = 5;
	private int center;
	
	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without this flag, Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	protected boolean getChildStaticTransformation(View child,Transformation t) {     
		System.out.println("view left :"+child.getLeft());
		System.out.println("view width :"+child.getWidth());
       //取得child的中心点
       int childCenter = child.getLeft() + child.getWidth() / 2;
       System.out.println("childCenter:"+childCenter);
       //取得child的相当值
       int childWidth = child.getWidth();
       
       t.clear();
       t.setTransformationType(Transformation.TYPE_MATRIX);
       // A child centered exactly gets angle 0. Every child must be an ImageView because of the
       // unchecked cast.
       if (childCenter == center) {     
           //在屏幕中心的child不产生变换
           applyTransformation((ImageView)child, t, 0);     
       } else {     
           int rotationAngle = 0;
           
           // The distance in child widths is multiplied by maxRotation; for example, a child whose
           // center is one width to the right of center gives -1 * maxRotation.
           rotationAngle = (int) (( (float) (center - childCenter) / childWidth) * maxRotation);
           System.out.println("rotationAngle:"+rotationAngle);
           //变换的角度绝对值不能大于一个最大值
           if (Math.abs(rotationAngle) > maxRotation){     
              rotationAngle = (rotationAngle < 0) ? -maxRotation : maxRotation ;
           }
           applyTransformation((ImageView)child, t, rotationAngle);
       } 
       return true;     
   }
	/**
	 * center is the midpoint of the padded content area; for example, width 480 with 10 px padding
	 * on each side gives 460/2 + 10 = 240.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		//获取控件的中央点
		center = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2 + this.getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void applyTransformation(ImageView child, Transformation t,int rotationAngle) {
		//保存camera状态
		camera.save();
		final Matrix matrix = t.getMatrix();
		int imgHeight = child.getLayoutParams().height;
		int imgWidth  = child.getLayoutParams().width;
		//旋转角度的绝对值小于一个角度时进行缩放
		if (Math.abs(rotationAngle) < maxRotation) {
			int cameraZ = cameraDepth;
			camera.translate(50, -100, -50);//控制其位置
		}


		camera.rotateY(rotationAngle);
		
		camera.getMatrix(matrix);
		// The pivot moves to the image's center, taken from its layout params, before the camera
		// matrix is applied and back afterwards, so the rotation turns about the image's middle.
		matrix.preTranslate(-(imgWidth / 2), -(imgHeight / 2));
		matrix.postTranslate(imgWidth / 2, imgHeight / 2);
	
		// Restoring undoes the translate and rotate, so the next child starts from an unchanged
		// camera.
		camera.restore();
	}
}
