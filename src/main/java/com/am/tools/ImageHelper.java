package com.am.tools;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * pictures loading and modifications
 */
public class ImageHelper {

	private static ImageHelper self;
	/**
	 * Keys are either the raw path or "W x H path", and entries stay until cleanCache().
	 */
	public static Hashtable cachedImages = new Hashtable();
	
	private static boolean logging = false;
	private static void log(String mesage)
	{
		if(ImageHelper.logging)
		{
			Logger.log(mesage);
		}
	} 
	
	public static ImageHelper getInstance()
	{
		if(self==null) self = new ImageHelper();
		
		return self;
	}
	
	public static Image loadImage(String imagepath, int width, int height) throws RuntimeException
	{
		return ImageHelper.scaleImage( 
				ImageHelper.getInstance().loadImage(imagepath), 
				width,
				height
		);
	}	
	
	public static Image loadImage(String imagepath, float scaling) throws RuntimeException
	{
		return ImageHelper.scaleImage( 
				ImageHelper.getInstance().loadImage(imagepath), 
				scaling
		);
	}
	
	public static Image loadImage(String imagepath) throws RuntimeException
	{
		try
		{		
			InputStream imageDataStream = ImageHelper.getInstance().getClass().getResourceAsStream(imagepath);
			Image image  = Image.createImage(imageDataStream);
			imageDataStream.close();
			return image;
		}
		catch(Exception ex)
		{
			// Any failure, such as a missing resource, is rethrown unchecked with the path
			// attached.
			throw new RuntimeException("ImageLoader failed to load image:" + imagepath + " " + ex.getMessage());
		}
	}
	
	/*
	 * one more extension to the method of caching
	 * by resizing
	 */
	public static Image loadCached(String path, int width, int height) throws RuntimeException
	{
		// Example key "32 x 16 /img/a.png", so each size of one path is cached on its own, apart
		// from the unscaled copy.
		StringBuffer keyB = new StringBuffer(); 
		keyB.append(String.valueOf(width));
		keyB.append(" x ");
		keyB.append(String.valueOf(height));
		keyB.append(" "); 
		keyB.append(path); 									
		String key = keyB.toString();		
		
		if(ImageHelper.cachedImages.containsKey(key))
		{		
			return (Image)ImageHelper.cachedImages.get(key);			
		}
		else 
		{		
			Image image = ImageHelper.loadImage(path,width, height);		
			ImageHelper.cachedImages.put(key, image);		
			return image;
		}
	}
	
	public static Image loadCached(String path)
	{
		if(ImageHelper.cachedImages.containsKey(path))
		{		
			log("ImageLoader.loadCached(): return cashed");
			return (Image)ImageHelper.cachedImages.get(path);			
		}		
		else
		{
			log("ImageLoader.loadCached(): load new one");
			Image image = ImageHelper.getInstance().loadImage(path);
			
			ImageHelper.cachedImages.put(path, image);
			
			return image;
		}
	}
	
	public static Image scaleImage( Image original, float scaling )
	{
		// Rounds to nearest, e.g. width 25 at scaling 0.5 gives 12.5 + 0.5 = 13.
		int newWidth  = (int)( (original.getWidth()  * scaling) + 0.5);
		int newHeight = (int)((original.getHeight() * scaling) + 0.5);
		return scaleImage( original, newWidth, newHeight );
	}

	public static Image scaleImage( Image original, int newWidth, int newHeight )
	{
		Image scaledImage = null;
		final int oWidth = original.getWidth();
		final int oHeight = original.getHeight();

		/* Don't scale if it isn't necessary */
		if((oWidth == newWidth) && (oHeight == newHeight)) {
			scaledImage = original;
			/* Must scale up */
		}
		else if(oWidth <= newWidth ) {
			scaledImage = pixelMixing( original, newWidth, newHeight );
			/* Must scale down */
		}
		else if(oWidth > newWidth ) {
			scaledImage = bilinearInterpolation( original, newWidth, newHeight );
			/* Impossible */
		}
		else
		{
			scaledImage = original;
		}

		return scaledImage;
	}

	/*
	 * Averages the source pixels covered by each target pixel,
	 * weighted by covered area and alpha.
	 */
	private static Image pixelMixing(
			Image original,
			int newWidth,
			int newHeight
	) {
		/* Create memory buffer to store original image */
		final int[] rawInput = new int[original.getHeight() * original.getWidth()];
		original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());

		/* Create memory buffer to store the scaled image */
		final int[] rawOutput = new int[newWidth * newHeight];

		/* Used to keep track of scaled image */
		int newY               = 0;
		int newX               = 0;

		/* Distance to non-existant pixels */
		int endY;
		int startY;

		/* The point in the original image that */
		/* corresponds to the start of the calculation */
		int oXStartWidth       = 0;
		int oYStartHeight      = 0;
		int oYStart            = 0;
		int oXStart            = 0;

		/* The point in the original image that */
		/* corresponds to the end of the calculation */
		int oXEnd;
		int oYEnd;

		/* The current and next coordinates in the original image. */
		/* These values are multiplied by 16 to allow for fast */
		/* fractional calculations */
		int oX16Start      = 0;
		int oY16Start      = 0;
		int oX16End        = 0;
		int oY16End        = 0;

		/* Iteration variables */
		int i = 0, j = 0;

		// Source coordinates are held in sixteenths of a pixel.
		final int oWidth16      = original.getWidth() << 4;
		final int oHeight16     = original.getHeight() << 4;

		/* Used to contain the overall color of pixels included in a region */
		/* and how much it contributed. */
		int area = 0;
		int outColorArea = 0;
		int outArea    = 0;
		int outRed     = 0;
		int outGreen   = 0;
		int outBlue    = 0;
		int outAlpha   = 0;

		/* Width work values */
		final int[] oX16 = new int[newWidth + 1];

		/* Width start/end info */
		final int[] startWeights = new int[newWidth];
		final int[] oXEndWidth = new int[newWidth];

		/* Populate width values */
		for(oXStartWidth = 0; oXStartWidth <= newWidth; ++oXStartWidth ) {
			// Column boundaries in sixteenths. For source width 3 and newWidth 4: 0, 12, 24, 36,
			// 48. Column 1 spans 12..24, so it takes 4/16 of pixel 0 and 8/16 of pixel 1.
			oX16[oXStartWidth] = (oWidth16 * oXStartWidth) / newWidth;
		}

		for(oXStartWidth = 0; oXStartWidth < newWidth; ++oXStartWidth ) {
			startWeights[oXStartWidth] = 16 - (oX16[oXStartWidth] % 16);
			oXEndWidth[oXStartWidth] = oX16[oXStartWidth + 1] % 16;
		}

		final int[] oY16 = new int[newHeight + 1];

		/* Populate height values */
		for(oYStartHeight = 0; oYStartHeight <= newHeight; ++oYStartHeight ) {
			oY16[oYStartHeight] = (oHeight16 * oYStartHeight) / newHeight;
		}

		/* Generate scaled pixel values */
		for( newY = 0; newY < (newHeight); ++newY ) {
			/* Get pointer to top line of four to interpolate */
			oY16Start = oY16[newY];
			oY16End = oY16[newY + 1];

			oYStart = oY16Start >>> 4;
			oYEnd = oY16End >>> 4;
			startY = 16 - (oY16Start % 16);
			endY   = oY16End % 16;
			for( newX = 0; newX < (newWidth); ++newX ) {
				oX16Start = oX16[newX];
				oX16End = oX16[newX + 1];

				oXStart = oX16Start >>> 4;
				oXEnd = oX16End >>> 4;

				/* Initialize outputs */
				outArea   = 0;
				outColorArea   = 0;
				outRed    = 0;
				outGreen  = 0;
				outBlue   = 0;
				outAlpha  = 0;

				/* Start top left, add and average pixels in a box */
				for( j = oYStart; j <= oYEnd; ++j ) {
					/* Default height */
					int height = 16;

					/* Special cases */
					/* First and last are different from middle pixels */
					if((oYStart == oYEnd)) {
						// When start and end fall in the same source row, its weight is just the
						// span between them.
						height = oY16End - oY16Start;
					} else if((j == oYStart)){
						height = startY;
					} else if((j == oYEnd)) {
						height = endY;
						/* Else default value */
					}

					/* Only add if there's something to add. */
					if((height != 0)) {
						/* Adjust X value */
						for( i = oXStart; i <= oXEnd; ++i ) {
							/* Default width */
							int width = 16;

							/* Special cases */
							if((oXStart == oXEnd) ){
								width = oX16End - oX16Start;
							} else if((i == oXStart)) {
								width = startWeights[newX];
							} else if((i == oXEnd)) {
								width = oXEndWidth[newX];
								/* Default value*/
							}

							/* Only process when there's something to process */
							if((width != 0)) {
								/* Calculate area */
								area   = width * height;
								outArea += area;

								/*
								 * If the original pixel for this position
								 * wasn't transparent, add it in all it's
								 * loveliness.
								 */
								final int newArea = rawInput[i+( j * original.getWidth())];
								int alpha = newArea >>> 24;
								// Fully transparent pixels still count toward outArea, so they
								// lower the output alpha without tinting the colour.
								if((alpha != 0)) {
									/* Weight area by opacity */
									alpha = alpha * area;

									/* Track how much of the pixels used */
									/* were transparent. */
									outColorArea += alpha;

									/* Do the RGB values */
									int red = (newArea & 0x00FF0000) >>> 16;
									int green = (newArea & 0x0000FF00) >>> 8;
									int blue =  (newArea & 0x000000FF);

									outRed += alpha * red;
									outGreen += alpha * green;
									outBlue += alpha * blue;

								} /* End transparency check */
							} /* End w/h check */
						} /* End x loop */
					} /* End height check */
				} /* End y loop */

				if(outColorArea > 0) {
					// Alpha is the area-weighted mean, and the colours are averaged by
					// alpha-weighted area. If every covered pixel is transparent, the output stays
					// 0.
					outAlpha = outColorArea / outArea;
					outRed /= outColorArea;
					outGreen /= outColorArea;
					outBlue /= outColorArea;
				}

				rawOutput[newX +( newY * newWidth)] =
						(outAlpha << 24) | (outRed << 16) | (outGreen << 8) | (outBlue);

			} /* End x Loop */
		} /* End y loop */

		return Image.createRGBImage( rawOutput, newWidth, newHeight, true );
	}

	private static Image bilinearInterpolation(
			Image original,
			int newWidth,
			int newHeight
	) {
		/* Create memory buffer to store original image */
		final int[] rawInput = new int[original.getHeight() * original.getWidth()];
		original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());

		/* Create memory buffer to store the scaled image */
		final int[] rawOutput = new int[newWidth * newHeight];

		/* Used to keep track of scaled image */
		int newY               = 0;
		int newX               = 0;

		/* Iteration variables */
		int i = 0, j = 0;

		/* The point in the original image that */
		/* corresponds to the start of the calculation */
		final int[] oXs = new int[2];
		final int[] oY = new int[2];

		/* Weights for the source pixels */
		final int[] wX = new int[2];
		final int[] wY = new int[2];

		/* Used to contain the overall color of pixels included in a region */
		/* and how much it contributed. */
		int outWeight = 0;
		int outColorWeight = 0;
		int outRed    = 0;
		int outGreen  = 0;
		int outBlue   = 0;
		int outAlpha   = 0;

		/* Width work values */
		final int oWidth  = original.getWidth();

		/* Source coordinates multiplied by 16 for fractional calculations */
		final int[] oX16s = new int[newWidth];

		/* Width start/end info */
		final int maxOX =(oWidth - 1)<< 4;

		/* Populate width values */
		for(newX = 0; newX < newWidth; ++newX ) {
			// Sample centre in sixteenths: ((x + 0.5) * oWidth / newWidth - 0.5) * 16. For oWidth
			// 10 and newWidth 4, x = 0 gives 80/4 - 8 = 12, i.e. pixel 0 plus 12/16.
			oX16s[newX] = (((newX << 1) + 1)* oWidth << 3)/ newWidth - 8;

			/*
			 * Don't scale off input image.  The "real" value will
			 * be calculated for these pixels by ignoring the
			 * pixels we don't have.  This is different from
			 * the pixel mixing values, since that treats these
			 * values as opaque.
			 */
			if( oX16s[newX] < 0 ) {
				oX16s[newX] = 0;
			} else if( oX16s[newX] > maxOX ) {
				oX16s[newX] = maxOX;
			}
		}

		final int oHeight = original.getHeight();

		final int[] oY16s = new int[newHeight];

		/* Height start/end info */
		final int maxOY =(oHeight - 1)<< 4;

		/* Populate height values */
		for(newY = 0; newY < newHeight; ++newY ) {
			oY16s[newY] = (((newY << 1) + 1)* oHeight << 3)/ newHeight - 8;

			/* Same as width, don't scale off the image */
			if( oY16s[newY] < 0 ) {
				oY16s[newY] = 0;
			} else if( oY16s[newY] > maxOY ) {
				oY16s[newY] = maxOY;
			}
		}

		/* Generate scaled pixel values */
		for( newY = 0; newY < (newHeight); ++newY ) {
			/*
			 * Get closest values.  Since we "fixed" the scale
			 * above, we don't have to worry about those pixels
			 * here
			 */
			oY[0] = oY16s[newY] >>> 4;
			oY[1] = oY16s[newY] & 0x0F;

			wY[ 1] = oY[1];
			wY[ 0] = 16 - wY[ 1];

			// The second neighbour is only distinct when the fraction is non-zero; a value clamped
			// to maxOY has fraction 0, so no row past the last one is read.
			oY[1] = (wY[ 1] == 0) ? oY[0] : oY[0] + 1;

			for( newX = 0; newX < (newWidth); ++newX ) {
				oXs[0] = oX16s[newX] >>> 4;
				oXs[1] = oX16s[newX] & 0x0F;

				wX[ 1] = oXs[1];
				wX[ 0] = 16 - wX[ 1];

				oXs[1] = (wX[ 1] == 0) ? oXs[0] : oXs[0] + 1;

				/* Zero output values */
				outWeight   = 0;
				outColorWeight   = 0;
				outRed    = 0;
				outGreen  = 0;
				outBlue   = 0;
				outAlpha  = 0;

				/*
				 * Sum pixels.  Each pixel is weighted from the
				 * source image based on how close it is to
				 * the current location.
				 */
				for( j = 0; j < 2; ++j ) {
					for( i = 0; i < 2; ++i ) {
						// Zero weights are skipped, so at a zero fraction only the nearer pixel
						// contributes.
						if((wY[ j] == 0) || (wX[ i] == 0) )
							continue;

						final int weight = wX[ i] * wY[ j];

						outWeight += weight;

						final int newArea = rawInput[oXs[i]+( oY[j] * original.getWidth())];
						int alpha =(newArea >>> 24);

						if( alpha != 0 ) {
							alpha *= weight;

							outColorWeight += alpha;

							/* Get the color */
							final int red =(newArea & 0x00FF0000)>>> 16;
							final int green =(newArea & 0x0000FF00)>>> 8;
							final int blue =(newArea & 0x000000FF);

							outRed += alpha * red;
							outGreen += alpha * green;
							outBlue += alpha * blue;
						}
					}
				}

				if( outColorWeight > 0 ) {
					outAlpha = outColorWeight / outWeight;
					outRed /= outColorWeight;
					outGreen /= outColorWeight;
					outBlue /= outColorWeight;
				}

				rawOutput[newX +( newY * newWidth)] =
						(outAlpha << 24) | (outRed << 16) | (outGreen << 8) | (outBlue);
			}
		}

		return Image.createRGBImage( rawOutput, newWidth, newHeight, true );
	}
	public static void printCache()
	{
		System.out.println();
	}
	public static void cleanCache()
	{
		ImageHelper.cachedImages.clear();
		log("ImageHelper cache cleaned");
	} 
	/* 
	* rotate an picture
	*/  
	public static Image rotate(Image imgSource, int cx, int cy, double theta, int[] offset) 
	{  
	    int srcMap[]; //source array  
	    int destMap[]; //destination array  
	    int w1, h1, wh2; //widht and height of original image, destination image  
	    double dr;  
	    double radian;  
	  
	    // Angles within 0.1 degrees of a multiple of 360 return the same image object, and offset
	    // is left untouched.
	    if (Math.abs(theta % 360.0d) < 0.1d)  
	    {  
	        return imgSource;  
	    }  
	  
	    w1 = imgSource.getWidth(); //get the original image widht  
	    h1 = imgSource.getHeight(); //get the original image height  
	      
	    srcMap = new int[w1 * h1];  
	    imgSource.getRGB(srcMap, 0, w1, 0, 0, w1, h1); //fill source array  
	  
	    // dr is the distance from (cx, cy) to the farthest corner pixel, so every pixel stays
	    // inside the output square of side 2*dr + 1. For a 7x9 image and cx=3, cy=4: dr=5, giving
	    // an 11x11 square.
	    int farX = Math.max(Math.abs(cx), Math.abs(w1 - 1 - cx));
	    int farY = Math.max(Math.abs(cy), Math.abs(h1 - 1 - cy));
	    dr = Math.sqrt(farX * farX + farY * farY);  
	    wh2 = (int)(2 * dr + 1); //the new widht and height  
	    destMap = new int[wh2 * wh2]; //set the nem array size  
	      
	    radian = theta * Math.PI / 180; //get the radian value  
	  
	    /* 
	    * rotate the picture 
	    */  
	    for (int i = 0; i < w1; i++)  
	    {  
	        for (int j = 0; j < h1; j++)  
	        {  
	            // Forward mapping from each source pixel; destination pixels never hit stay 0,
	            // which is fully transparent.
	            int destX = (int) (dr + (i - cx) * Math.cos(radian) + (j - cy) * Math.sin(radian));  
	            int destY = (int) (dr + (j - cy) * Math.cos(radian) - (i - cx) * Math.sin(radian));  
	  
	            destMap[wh2 * destY + destX] = srcMap[j * w1 + i];  
	            if (destX + 1 < wh2)  
	            {  
	                destMap[wh2 * destY + destX + 1] = srcMap[j * w1 + i];  
	            }  
	        } // for j  
	    } // for i  
	  
	    //offset value for the new rotate image  
	    offset[0] = (int) (cx - dr);  
	    offset[1] = (int) (cy - dr);  
	      
	    return Image.createRGBImage(destMap, wh2, wh2, true);  
	}  
	
	/*  
	 * Draw Text on Image  
	 * @param img background image
	 * @return img with text  
	 */  
	public static Image drawTextOnImage(Image img, String text, Font font) 
	{
		Font fn;
		if(font != null)
		{
			fn = font;
		}
		else
		{
			fn = Font.getDefaultFont();
		}
		
		int hTitle = img.getHeight();
		int wTitle = img.getWidth();

		int hFont = fn.getHeight();
		int wFont = fn.stringWidth(text);
		// A mutable image starts opaque white, so source transparency is not kept in the copy.
		Image titleImg = Image.createImage(wTitle,hTitle);
	    
		Graphics textGrP1 = titleImg.getGraphics();
		textGrP1.drawRegion(img, 0, 0, wTitle, hTitle, 0, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		textGrP1.setColor(0x00000000);//Color.BLACK
		textGrP1.setFont(fn);
				    
		// Text exactly as wide as the image is not drawn. Wider text is split at its first space
		// into a line above and a line below the centre, the second keeping the space; wider text
		// with no space is not drawn.
		if(wFont<wTitle)
		{
		    textGrP1.drawString(text,wTitle/2,hTitle/2-hFont/2, Graphics.TOP|Graphics.HCENTER );
		}
		if(wFont>wTitle)
		{
			for (int i = 0; i < text.length(); i++) 
			{
				if(text.charAt(i) == ' ')
				{
		            textGrP1.drawString(text.substring(0, i),wTitle/2,hTitle/2, Graphics.BOTTOM|Graphics.HCENTER );
		            textGrP1.drawString(text.substring(i,text.length()),wTitle/2,hTitle/2, Graphics.TOP|Graphics.HCENTER );
		        	break;
				}
			}
		}
	    return titleImg;  
	}

	/** 
	 * Create invisible pic with given parameters
	 * @param width
	 * @param height
	 * @return fully transparent image
	 */
	public static Image createInvisiblePic(int width, int height) {
		int[] mapP1 = new int[width * height];
		for (int i = 0; i < mapP1.length; i++) {
			mapP1[i] = 0x00000000;
		}
		return Image.createRGBImage(mapP1, width, height, true);
	}

	/*  
	 * Text Image Creater
	 * @param h height of image
	 * @param w width of image 
	 * @param text String
	 * @param font
	 */  
	public static Image createImageWithText(int w, int h,String text, Font font,int colorTextIn,int colorFonIn) 
	{
		Font fn = Font.getDefaultFont();
		if(font != null)
		{
			fn = font;
		}
		int hFont = fn.getHeight();
		int wFont = fn.stringWidth(text);
		Image titleImg = Image.createImage(w,h);
	    
		Graphics textGrP1 = titleImg.getGraphics();
		textGrP1.setColor(colorFonIn);
		textGrP1.fillRect(0, 0, w, h);
		
		textGrP1.setColor(colorTextIn);
		textGrP1.setFont(fn);
		
		if(wFont<w)
		{
		    textGrP1.drawString(text,w/2,h/2-hFont/2, Graphics.TOP|Graphics.HCENTER );
		}
		if(wFont>w)
		{
			for (int i = 0; i < text.length(); i++) 
			{
				if(text.charAt(i) == ' ')
				{
		            textGrP1.drawString(text.substring(0, i),w/2,h/2, Graphics.BOTTOM|Graphics.HCENTER );
		            textGrP1.drawString(text.substring(i,text.length()),w/2,h/2, Graphics.TOP|Graphics.HCENTER );
		        	break;
				}
			}
		}
	    return titleImg;  
	} 

}
