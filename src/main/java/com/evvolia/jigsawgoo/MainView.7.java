package com.evvolia.jigsawgoo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable 
{
	public static int W_LCD = 0;
	public static int H_LCD = 0;
	public static int H_REAL = 0;
	
	public static int m_nState = -1;

	public int m_nTimeCnt;
	public Paint m_Paint;
	
	public Bitmap m_INT_moreBackgroundImg;
	public Bitmap m_INT_moreBtnOnImg;
	public Bitmap m_INT_moreBtnOffImg;
	public Bitmap m_INT_moreGameOnImg;
	public Bitmap m_INT_moreGameOffImg;
	public Bitmap m_INT_moreArrow;	
	
	public boolean m_bMoreClick;
	public boolean m_bGameClick;
	public Bitmap[] m_INTmoreGameImg;
		
	boolean m_bReplace = false;

	public Bitmap m_INT_BackgroundImg;
	public Bitmap m_INT_GuideImg;
	public Bitmap m_INT_PieceLImg;
	public Bitmap m_INT_PieceRImg;
	public Bitmap m_INT_TitleImg;
	public Bitmap m_INT_TitleWhImg;
	public Bitmap[] m_INT_WheelImg;
	public Bitmap m_INT_LoadingImg;
	public Bitmap m_INT_TapScreenImg;
	public Bitmap m_INT_DecoLineImg;
	public sprite m_INT_DoorBtmSprite;
	public sprite m_INT_DoorTopSprite;

	public Bitmap m_INT_AniExitEvvoliaCall;
	
	public int[] m_nWheelAngle;
	public byte m_bRoundWheelStart;
	public boolean m_bDestory;
	public boolean m_bFirstTitle;
	
	public Bitmap m_JS_YesBtnImg;
	public Bitmap m_JS_NoBtnImg;
	
	sprite m_DlgSprite;
	
	int m_nGameState;

	public boolean m_bYesBtnClick;
	public boolean m_bNoBtnClick;
	
	private void drawLogo(Canvas g1)
	{
		drawImage(g1, m_INT_moreBackgroundImg, 240.0f, H_REAL / 2, 5, m_Paint);
		
		// The four game images are stacked 144 px apart.
		drawImage(g1, m_INTmoreGameImg[0], 42.0f, 120, 1);
		drawImage(g1, m_INTmoreGameImg[1], 42.0f, 264, 1);
		drawImage(g1, m_INTmoreGameImg[2], 42.0f, 408, 1);
		drawImage(g1, m_INTmoreGameImg[3], 42.0f, 552, 1);
		
		if(m_bMoreClick == false)
			drawImage(g1, m_INT_moreBtnOffImg,20,714,1);
		else
			drawImage(g1, m_INT_moreBtnOnImg,20,714,1);
		if(m_bGameClick == false)
			drawImage(g1, m_INT_moreGameOffImg,120,714,1);
		else
			drawImage(g1, m_INT_moreGameOnImg,120,714,1);

		// A 15-tick cycle picks one of three 66x96 frames, at x 0, 66 or 132, five ticks each.
		if(m_nTimeCnt % 15 < 5)
			drawImage( g1, m_INT_moreArrow, 0, 0, 66, 96, 128, 688);
		else if(m_nTimeCnt % 15 < 10)
			drawImage( g1, m_INT_moreArrow, 66, 0, 66, 96, 128, 688);
		else
			drawImage( g1, m_INT_moreArrow, 132, 0, 66, 96, 128, 688);
	}

	
	private void drawTitle(Canvas g1)
	{
		drawImage(g1, m_INT_BackgroundImg, 0.0f, 0.0f, 1);

		// On the first title the wheels stay hidden for the first 60 ticks; on later visits they
		// show at once.
		if ((m_nTimeCnt > 60 && m_bFirstTitle) || !m_bFirstTitle)
		{
			// While m_bDestory is set the wheels use the unrotated overload, so they stand still
			// behind the dialog. Wheel 1 never rotates, and indices up to 13 require m_nWheelAngle
			// to hold at least 14 entries.
			if (!m_bDestory)
			{
				drawImage(g1, m_INT_WheelImg[0], 189, 126, m_INT_WheelImg[0].getWidth(), m_INT_WheelImg[0].getHeight(), m_nWheelAngle[1]);
				drawImage(g1, m_INT_WheelImg[1], 324, 331, m_INT_WheelImg[1].getWidth(), m_INT_WheelImg[1].getHeight(), 0);
				drawImage(g1, m_INT_WheelImg[2], 283, 378, m_INT_WheelImg[2].getWidth(), m_INT_WheelImg[2].getHeight(), m_nWheelAngle[2]);
				drawImage(g1, m_INT_WheelImg[3], 243, 6, m_INT_WheelImg[3].getWidth(), m_INT_WheelImg[3].getHeight(), m_nWheelAngle[3]);
				drawImage(g1, m_INT_WheelImg[4], 145, 452, m_INT_WheelImg[4].getWidth(), m_INT_WheelImg[4].getHeight(), m_nWheelAngle[4]);
				drawImage(g1, m_INT_WheelImg[5], 150, 631, m_INT_WheelImg[5].getWidth(), m_INT_WheelImg[5].getHeight(), m_nWheelAngle[5]);
				drawImage(g1, m_INT_WheelImg[6], 58, 362, m_INT_WheelImg[6].getWidth(), m_INT_WheelImg[6].getHeight(), m_nWheelAngle[6]);
				drawImage(g1, m_INT_WheelImg[7], 103, 623, m_INT_WheelImg[7].getWidth(), m_INT_WheelImg[7].getHeight(), m_nWheelAngle[7]);
				drawImage(g1, m_INT_WheelImg[8], 417, 92, m_INT_WheelImg[8].getWidth(), m_INT_WheelImg[8].getHeight(), m_nWheelAngle[8]);
				drawImage(g1, m_INT_WheelImg[9], -30, 484, m_INT_WheelImg[9].getWidth(), m_INT_WheelImg[9].getHeight(), m_nWheelAngle[9]);
				drawImage(g1, m_INT_WheelImg[10], 276, 203, m_INT_WheelImg[10].getWidth(), m_INT_WheelImg[10].getHeight(), m_nWheelAngle[10]);
				drawImage(g1, m_INT_WheelImg[11], 32, 665, m_INT_WheelImg[11].getWidth(), m_INT_WheelImg[11].getHeight(), m_nWheelAngle[11]);
				drawImage(g1, m_INT_WheelImg[12], 330, 491, m_INT_WheelImg[12].getWidth(), m_INT_WheelImg[12].getHeight(), m_nWheelAngle[12]);
				drawImage(g1, m_INT_WheelImg[13], -112, 84, m_INT_WheelImg[13].getWidth(), m_INT_WheelImg[13].getHeight(), m_nWheelAngle[13]);
			}
			else
			{
				drawImage(g1, m_INT_WheelImg[0], 189, 126, 1);
				drawImage(g1, m_INT_WheelImg[1], 324, 331, 1);
				drawImage(g1, m_INT_WheelImg[2], 283, 378, 1);
				drawImage(g1, m_INT_WheelImg[3], 243, 6, 1);
				drawImage(g1, m_INT_WheelImg[4], 145, 452, 1);
				drawImage(g1, m_INT_WheelImg[5], 150, 631, 1);
				drawImage(g1, m_INT_WheelImg[6], 58, 362, 1);
				drawImage(g1, m_INT_WheelImg[7], 103, 623, 1);
				drawImage(g1, m_INT_WheelImg[8], 417, 92, 1);
				drawImage(g1, m_INT_WheelImg[9], -30, 484, 1);
				drawImage(g1, m_INT_WheelImg[10], 276, 203, 1);
				drawImage(g1, m_INT_WheelImg[11], 32, 665, 1);
				drawImage(g1, m_INT_WheelImg[12], 330, 491, 1);
				drawImage(g1, m_INT_WheelImg[13], -112, 84, 1);
			}
		}

		drawImage(g1, m_INT_PieceLImg, 26.0f, 26.0f, 1);
		drawImage(g1, m_INT_PieceRImg, 454.0f, H_REAL-25, 4);
		drawImage(g1, m_INT_DecoLineImg, 133.0f, 27.0f, 1);

		// The door halves cover the title only on the first visit, until m_bRoundWheelStart
		// reaches 3.
		if(m_bRoundWheelStart != 3 && m_bFirstTitle)
		{
			drawImage(g1, m_INT_DoorTopSprite.bm, m_INT_DoorTopSprite.x, m_INT_DoorTopSprite.y, 5);
			drawImage(g1, m_INT_DoorBtmSprite.bm, m_INT_DoorBtmSprite.x, m_INT_DoorBtmSprite.y, 5);
		}

		// The guide comes after the doors, so it is painted over them.
		drawImage(g1, m_INT_GuideImg, 0.0f, 0.0f, 1);
		drawImage(g1, m_INT_TitleWhImg, 43, 149, m_INT_TitleWhImg.getWidth(), m_INT_TitleWhImg.getHeight(), m_nWheelAngle[0]);
		drawImage(g1, m_INT_TitleImg, 86, 247, 1);

		// The loading image blinks three times: ticks 1-9, 21-29 and 41-49.
		if(((m_nTimeCnt > 0 && m_nTimeCnt < 10) || (m_nTimeCnt > 20 && m_nTimeCnt < 30) || (m_nTimeCnt > 40 && m_nTimeCnt < 50)) && m_bFirstTitle)
			drawImage(g1, m_INT_LoadingImg, 174.5f, 656, 1);

		// Once m_bRoundWheelStart is 3 the tap prompt blinks on a 10-tick cycle, visible on ticks
		// 0-4.
		if(m_nTimeCnt % 10 < 5 && m_bRoundWheelStart == 3)
			drawImage(g1, m_INT_TapScreenImg, 122.5f, 656, 1);
		
		// The dialog is drawn last so it sits above everything else.
		if(m_bDestory == true)
		{
			drawImage(g1, m_DlgSprite.bm, m_DlgSprite.x, m_DlgSprite.y, 3, null);
			
			// Each button strip is 248 wide: the left 124 px is the normal frame and the right 124
			// px the pressed frame.
			if(m_bYesBtnClick==false)
				drawImage(g1, m_JS_YesBtnImg, 0, 0, 124, 47, m_DlgSprite.x + 68.0f, m_DlgSprite.y - 105.0f);
			else
				drawImage(g1, m_JS_YesBtnImg, 124, 0, 124, 47, m_DlgSprite.x + 68.0f, m_DlgSprite.y - 105.0f);

			if(m_bNoBtnClick==false)
				drawImage(g1, m_JS_NoBtnImg, 0, 0, 124, 47, m_DlgSprite.x + 204.0f, m_DlgSprite.y - 105.0f);
			else
				drawImage(g1, m_JS_NoBtnImg, 124, 0, 124, 47, m_DlgSprite.x + 204.0f, m_DlgSprite.y - 105.0f);	
			
			drawImage(g1, m_INT_AniExitEvvoliaCall, 0, 0, 359, 76, 60.5f, m_DlgSprite.y - 30.0f);
		}	
	}
	
	Bitmap m_BackBuffer = null;
	Canvas m_BackCanvas = null;
	Canvas g_Canvas = null;

	// Draws the current state into the 480x800 back buffer, then scales it onto the screen.
	private void doDraw( Canvas canvas)
	{
		g_Canvas = canvas;
		
		// While m_bReplace is set nothing is drawn or copied, so the screen keeps whatever it last
		// showed.
		if (!m_bReplace)
		{	
			// An unlisted m_nState likewise redraws nothing but still copies the old back buffer.
			if(m_nState == 1)
				{
					drawTitle(m_BackCanvas);
				}
		
				else if(m_nState == 2)
				{
					drawMain(m_BackCanvas);
				}
		
				else if(m_nState == 11)
				{
					// Game states 8, 9 and above 17 draw nothing, so the back buffer still holds
					// the previous frame and that frame is copied again.
					if(m_nGameState == 0 || m_nGameState == 1)
						drawGame_Init(m_BackCanvas);
					else if(m_nGameState == 2 || m_nGameState == 3 || m_nGameState == 4 || m_nGameState == 5)
						drawGame_Play(m_BackCanvas);
					else if(m_nGameState >= 6 && m_nGameState <= 7)
						drawGame_Cancel(m_BackCanvas);
					else if(m_nGameState >= 10 && m_nGameState <= 15)	
						drawGame_End(m_BackCanvas);
					else if(m_nGameState == 16 || m_nGameState == 17)	
						drawGame_Desc(m_BackCanvas);
				}
			
				// All drawing coordinates in this class are in this fixed 480x800 space; the back
				// buffer must be at least that size, and the copy stretches it to W_LCD x H_LCD.
				Rect srcRect = new Rect(0, 0, 480, 800);
				Rect dstRect = new Rect(0, 0, W_LCD, H_LCD);
		
				canvas.clipRect(0, 0, W_LCD, H_LCD);
				canvas.drawBitmap(m_BackBuffer, srcRect, dstRect, null);
		}
	}
}
