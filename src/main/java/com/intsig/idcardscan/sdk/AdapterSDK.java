/*
 * Runs native card recognition on one YUV preview frame and copies the recognized text lines into
 * a ResultData. A result is built only when the native call returns a positive code or -7 and the
 * result is not empty. Card type 0 and card type 2 each have their own table of line types. For
 * card type 0, the card image may also be saved to disk. Any other outcome returns null.
 */
package com.intsig.idcardscan.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.intsig.nativelib.IDCardScan;

import java.io.File;

public class AdapterSDK extends SDK{

	public ResultData recognize(byte[] yuv,int width,int height,boolean isSaveCardPInctureFile,String filePath,int type) {
		IDCardScan.Result result = new IDCardScan.Result();
		int recRet=IDCardScan.RecognizeCardPreview(yuv,width, height, result,type);
		if((recRet > 0||recRet==-7) && !result.isEmpty())
		{
			ResultData resultData = new ResultData();
			if(result.getCardType() == 0)
			{
				// The completeness flag is passed on only when the caller's type argument is 1.
				if(type==1)
					resultData.a(result.getCardComplete());
				resultData.a(true);
				// Type-0 cards loop over linesNum, while type-2 cards use lineType.length.
				int lineNum = result.linesNum;
				for (int i = 0; i < lineNum; i++)
				{
					String str=result.lineText[i];
					switch (result.lineType[i]) {
					case 0:
						resultData.c(str);
						// optionally crops the card image and saves it as a JPEG under filePath
						if(isSaveCardPInctureFile){
							Bitmap bitmap = b(yuv, width, height, result);
							if (bitmap != null && !TextUtils.isEmpty(filePath)) {

								Bitmap headBmp = a(bitmap, result);

								// The file name comes from c() plus ".jpg", and the recorded path
								// is filePath joined with that name.
								String fileName = c() + ".jpg";
								String savePath = new File(filePath, fileName).getAbsolutePath();
								
								a(filePath, fileName, headBmp);
								
								resultData.a(savePath);
								
								// Both bitmaps are recycled once saving is done, so neither may be
								// used after this block.
								if (null != headBmp) {
									headBmp.recycle();
								}
								bitmap.recycle();
							}

						}
						break;
					case 1:
						resultData.d(str);
						break;
					case 2:
						resultData.e(str);
						break;
					case 3:
						resultData.f(str);
						break;
					case 4:
						resultData.g(str);
						break;
					case 5:
						resultData.h(str);
						break;
					default:
						break;
					}
				}
				return resultData;
			}
			else if(result.getCardType() == 2)
			{
				resultData.a(false);
				int lineNum = result.lineType.length;
				for (int i = 0; i < lineNum; i++)
				{
					String str=result.lineText[i];
					switch (result.lineType[i]) {
					// Only line types 14 and 7 are kept for this card type; every other type is
					// skipped.
					case 14:
						resultData.i(str);
						break;
					case 7:
						resultData.j(str);
						break;
					default:
						break;
					}
				}
				return resultData;
			}
		}
		// Reached when recognition fails, returns an empty result, or finds a card type other than
		// 0 or 2.
		return null;
	}
}
