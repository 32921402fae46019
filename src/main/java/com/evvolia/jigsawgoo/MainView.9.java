package com.evvolia.jigsawgoo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

/*
 * Drawing code for the play, cancel, end and description screens.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public static int H_REAL = 0;
    public static int m_sx = 0;
    public static int m_sy = 0;
    public static boolean m_bCapureFlag = false;
    /**
     * One entry per picture index, 0-23.
     */
    public static byte[] m_byPisCount = new byte[24];

    public byte m_bySoundOn;
    public byte m_byVibOn;

    // Resource Paint Object
    public Paint    m_Paint;
    public Paint    m_OtherPaint;
     // Shade Resource
    public Bitmap m_MAIN_BackShadeImg;
    public Bitmap m_MAIN_ArtistImg;

 // Interface Resource
    public Bitmap    m_INT_TapScreenImg;

 // Setting Resource
    public Bitmap m_MAIN_SoundBtnImg;
    public Bitmap m_MAIN_VibBtnImg;
    public int SOUND_BTN_Y;
    public boolean m_bSoundBtnClick;
    public boolean m_bVibBtnClick;
    public boolean m_bExitBtnClick;

 // Picture Resource
    public int        m_nSelPicture;                    // Current Selection Picture

 // Description Text
    public int        m_nTextViewY;
    public int        m_nTextScrollY;
    public int        m_nTextViewBotY;
    public String[]   m_strDesc;

 // Game Resource
    public Bitmap        m_JS_PicureImg;
    public Bitmap        m_JS_BackLineImg;
    public Bitmap        m_JS_BtmSkinImg;
    public Bitmap        m_JS_MidSkinImg;
    public Bitmap        m_JS_StopImg;
    public Bitmap        m_JS_BackShImg[];
    public Bitmap    m_JS_BtmShImg;
    public Bitmap        m_JS_PauseImg;
    public Bitmap        m_JS_YesBtnImg;
    public Bitmap        m_JS_NoBtnImg;
    public Bitmap        m_JS_ClearImg;

 // Option Interface Resource
    public Bitmap        m_JS_TimeImg;
    public Bitmap        m_JS_AlarmNumImg;
    public int           m_nAlarmTime;
    int                  m_nOldGameState;


    sprite m_UpSkinSprite;
    sprite m_DownSkinSprite;
    sprite m_DlgSprite;
    sprite m_timeSprite;
    ArrayList<sprite> m_SpriteList = new ArrayList<sprite>();
    int    m_nGameState;
    public int   m_nAlpha;
    public int    m_nTimeCnt;

    public boolean m_bYesBtnClick;
    public boolean m_bNoBtnClick;

	private void drawGame_Play(Canvas canvas)
	{
	    int i;
	
	    // m_Paint carries the frame alpha into the frame and piece draws below.
	    m_Paint.setAlpha(m_nAlpha);
	
	    // Draw Completion Picture
	    drawImage(canvas, m_JS_PicureImg, 0, 34, 1, null);
	    
	    // Draw BackShade
	    drawImage(canvas, m_JS_BackShImg[0], 0, 0, 1, null);                    // Up Backgroud
	    drawImage(canvas, m_JS_BackShImg[1], 0, H_REAL, 3, null);            // Down Backgroud
	    drawImage(canvas, m_JS_BackShImg[2], 0, 75, 1, null);                // Left Shadow
	    drawImage(canvas, m_JS_BackShImg[3], 480, 75, 2, null);                // Right Shadow
	
	
	
	    // The capture flag is checked before m_byPisCount, so the array is not indexed while
	    // capturing.
	    if(m_bCapureFlag == true)
	    {
	        drawImage(canvas, m_JS_BackLineImg, 23, 74, 1, m_Paint);
	        drawImage(canvas, m_JS_MidSkinImg, 24, 75, 1, m_Paint);
	    }
	    else if(m_byPisCount[m_nSelPicture] == 1)
	    {
	        drawImage(canvas, m_JS_BackLineImg, 23, 56, 1, m_Paint);
	        drawImage(canvas, m_JS_MidSkinImg, 24, 57, 1, m_Paint);
	    }
	    else
	    {
	        drawImage(canvas, m_JS_BackLineImg, 23, 74, 1, m_Paint);
	        drawImage(canvas, m_JS_MidSkinImg, 24, 75, 1, m_Paint);
	    }    
	    if(m_UpSkinSprite.bMove)                    // Draw Up Skin
	        m_UpSkinSprite.spriteAnimation();
	    
	    drawImage(canvas, m_UpSkinSprite.bm, m_UpSkinSprite.x, m_UpSkinSprite.y, 1, null);        // Draw Up Skin
	    // Draw Sound Btn
	    if(m_bySoundOn == 1)
	    {
	        // Button strip columns are 40x41 each: 0 is on, 40 is off, 80 is on-pressed, 120 is
	        // off-pressed.
	        if(m_bSoundBtnClick)
	            	drawImage(canvas, m_MAIN_SoundBtnImg, 80, 0, 40, 41, 61.0f, SOUND_BTN_Y);
	        else
	            	drawImage(canvas, m_MAIN_SoundBtnImg, 0 ,  0, 40, 41, 61.0f, SOUND_BTN_Y);
	    }
	    else
	    {
	        if(m_bSoundBtnClick)
	            	drawImage(canvas, m_MAIN_SoundBtnImg, 120, 0, 40, 41, 61.0f, SOUND_BTN_Y);
	        else
	            	drawImage(canvas, m_MAIN_SoundBtnImg, 40 , 0, 40, 41, 61.0f, SOUND_BTN_Y);
	    }    
	    // Draw Vibrator Btn
	    if(m_byVibOn == 1)
	    {
	        if(m_bVibBtnClick)
	            drawImage(canvas, m_MAIN_VibBtnImg, 80, 0, 40, 41, 122.0f, SOUND_BTN_Y);
	        else
	            drawImage(canvas, m_MAIN_VibBtnImg, 0 ,  0, 40, 41, 122.0f, SOUND_BTN_Y);
	    }
	    else
	    {
	        if(m_bVibBtnClick)
	            drawImage(canvas, m_MAIN_VibBtnImg, 120, 0, 40, 41, 122.0f, SOUND_BTN_Y);
	        else
	            drawImage(canvas, m_MAIN_VibBtnImg, 40, 0, 40, 41, 122.0f, SOUND_BTN_Y);
	    }        
	    // Draw Exit Btn
	    if(m_bExitBtnClick)
	    {
	        // The exit button mirrors the vibrate button from the right edge: with skin x 0 it
	        // sits at 480-162 = 318. The pressed frame is the right half of the image, at 40 px
	        // wide. The normal frame uses width/2, so both frames match only when the image is 80
	        // px wide.
	        drawImage(canvas, m_JS_StopImg, m_JS_StopImg.getWidth()/2, 0, 40, 41, 480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y);
	    }    
	    else
	    {
	        drawImage(canvas, m_JS_StopImg, 0, 0, m_JS_StopImg.getWidth()/2, 41, 480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y);
	    }    
	
	    // The bottom skin is drawn before the pieces, so tray pieces appear on top of it.
	    drawImage(canvas, m_JS_BtmSkinImg, 0, H_REAL, 3, null);
	
	   
	    for(i=0;i<m_SpriteList.size();i++)
	    {
	        sprite sp = m_SpriteList.get(i);
	        if(sp.bMove)
	            sp.spriteAnimation();
	    
	        if(m_bCapureFlag)
	        {
	            // Pieces below y 660 are in the bottom tray. While the game state is positive they
	            // are drawn with a scale that depends on the piece count setting: 0.7 for capture
	            // or count 0, 1.2 for count 2. All other pieces use the normal call.
	            if(m_nGameState>0 && sp.y>660)            // Bottom Draw
		            	drawImage(canvas, sp.bm, sp.x,    sp.y, 0.7f, m_Paint);
	            else
	                drawImage(canvas, sp.bm, sp.x, sp.y, 5, m_Paint);            // Draw Pictue
	        }
	        else if(m_byPisCount[m_nSelPicture]==0 && m_nGameState>0 && sp.y>660)        // Bottom Draw
	        {
	        		drawImage(canvas, sp.bm, sp.x,    sp.y,  0.7f, m_Paint);
	        }
	        else if(m_byPisCount[m_nSelPicture] == 2 && m_nGameState>0 && sp.y>660)    // Bottom Draw    
	        {
	            drawImage(canvas, sp.bm, sp.x,    sp.y, 1.2f, m_Paint);
	        }    
	        else
	        {
	            drawImage(canvas, sp.bm, sp.x, sp.y, 5, m_Paint);            // Draw Pictue
	        }
	    }
	
	    // Alpha 100 of 255 dims the bottom shadow to about 39%. m_OtherPaint keeps this alpha
	    // after the call.
	    if(m_nGameState == 4)
	    {
	        m_OtherPaint.setAlpha(100);
	        drawImage(canvas, m_JS_BtmShImg, 0, H_REAL, 3, m_OtherPaint);            // Bottom Shadow
	    }
	    
	    // Blinking pause image
	    if(m_nGameState == 4)
	    {
	        // Visible for 10 ticks out of every 20.
	        if(m_nTimeCnt%20<10)
	            	drawImage(canvas, m_JS_PauseImg, 240, 720, 5, null);
	    }
	
	    if(m_nGameState == 2)
	    {
	        String str;
	        byte[] t;
	        int cnt;
	        // Alarm Skin Draw
	        if(m_timeSprite.bMove)
	            m_timeSprite.spriteAnimation();    
	        drawImage(canvas, m_timeSprite.bm, m_timeSprite.x, m_timeSprite.y, 1, null);
	        // Alarm Number Draw (minutes, digits drawn right to left)
		     str = Integer.toString(m_nAlarmTime/60000);
		     t = str.getBytes();
		     cnt = 0;
		     for(i=t.length-1;i>=0;i--)
		     {
		           	 	// Each minute digit is read from a strip of 12x14 glyphs; subtracting 48
		           	 	// turns an ASCII digit into 0-9, so '7' starts at source x 84. Digits go
		           	 	// right to left, 13 px apart. For 600000 ms the text "10" puts '0' at x+88
		           	 	// and '1' at x+75.
		           	 	drawImage(canvas,m_JS_AlarmNumImg,   (t[i]-48)*12, 0, 12, 14,  m_timeSprite.x+88-cnt*13,  m_timeSprite.y+35);
		         	cnt++;
		     }
	    }    
	}

	private void drawGame_Cancel(Canvas canvas)
	{
	    int i;
	    m_Paint.setAlpha(m_nAlpha);
	
	    // Draw Completion Picture
	    drawImage(canvas, m_JS_PicureImg, 0, 34, 1, null);
	    
	    // Draw BackShade
	    drawImage(canvas, m_JS_BackShImg[0], 0, 0, 1, null);                    // Up Backgroud
	   	drawImage(canvas, m_JS_BackShImg[1], 0, H_REAL, 3, null);            // Down Backgroud
	    drawImage(canvas, m_JS_BackShImg[2], 0, 75, 1, null);                // Left Shadow
	    drawImage(canvas, m_JS_BackShImg[3], 480, 75, 2, null);                // Right Shadow
	
	    if(m_UpSkinSprite.bMove)                    // Draw Up Skin
	        m_UpSkinSprite.spriteAnimation();
	    
	    drawImage(canvas, m_UpSkinSprite.bm, m_UpSkinSprite.x, m_UpSkinSprite.y, 1, null);        // Draw Up Skin
	    // Draw Sound Btn
	    if(m_bySoundOn == 1)
	    {
	        if(m_bSoundBtnClick)
	            	drawImage(canvas, m_MAIN_SoundBtnImg, 80, 0, 40, 41, 61.0f, SOUND_BTN_Y);
	        else
	           drawImage(canvas, m_MAIN_SoundBtnImg, 0 ,  0, 40, 41, 61.0f, SOUND_BTN_Y);
	    }
	    else
	    {
	        if(m_bSoundBtnClick)
	            drawImage(canvas, m_MAIN_SoundBtnImg, 120, 0, 40, 41, 61.0f, SOUND_BTN_Y);
	        else
	           drawImage(canvas, m_MAIN_SoundBtnImg, 40 , 0, 40, 41, 61.0f, SOUND_BTN_Y);
	    }    
	    // Draw Vibrator Btn
	    if(m_byVibOn == 1)
	    {
	        if(m_bVibBtnClick)
	           drawImage(canvas, m_MAIN_VibBtnImg, 80, 0, 40, 41, 122.0f, SOUND_BTN_Y);
	        else
	           drawImage(canvas, m_MAIN_VibBtnImg, 0 ,  0, 40, 41, 122.0f, SOUND_BTN_Y);
	    }
	    else
	    {
	        if(m_bVibBtnClick)
	           drawImage(canvas, m_MAIN_VibBtnImg, 120, 0, 40, 41, 122.0f, SOUND_BTN_Y);
	        else
	           drawImage(canvas, m_MAIN_VibBtnImg, 40, 0, 40, 41, 122.0f, SOUND_BTN_Y);
	    }        
	    // Draw Exit Btn
	    if(m_nOldGameState == 2)
	    {
	        if(m_bExitBtnClick)
	            drawImage(canvas, m_JS_StopImg, m_JS_StopImg.getWidth()/2, 0, 40, 41, 480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y);
	        else
	            drawImage(canvas, m_JS_StopImg, 0, 0, m_JS_StopImg.getWidth()/2, 41, 480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y);
	    }        
	    // Backshadow Draw
	
	    if(m_bCapureFlag)
	    {
	    	  	drawImage(canvas, m_JS_BackLineImg, 23, 74,            1, null);
	    	   	drawImage(canvas, m_JS_MidSkinImg,  24, 74 + 1,    1, null);
	    }
	    else if(m_byPisCount[m_nSelPicture] == 1)
	    {
	    	  	drawImage(canvas, m_JS_BackLineImg, 23, 56,            1, null);    
	    		drawImage(canvas, m_JS_MidSkinImg,  24, 56 + 1,    1, null);
	    }    
	    else
	    {
	    		drawImage(canvas, m_JS_BackLineImg, 23, 74,            1, null);    
	    		drawImage(canvas, m_JS_MidSkinImg,  24, 74 + 1,    1, null);
	    }    
	
	    // Bottom
	    drawImage(canvas, m_JS_BtmSkinImg, 0, H_REAL,            3, null);
	    
	   
	
	    for(i=0;i<m_SpriteList.size();i++)
	    {
	        sprite sp = m_SpriteList.get(i);
	        // m_Paint leaves this loop with the alpha of the last piece, and the dialog shade
	        // below is drawn with it. With no pieces it keeps m_nAlpha.
	        m_Paint.setAlpha(sp.alpha);
	        if(m_bCapureFlag)
	        {
	            if(m_nGameState>0 && sp.y>660)            // Bottom Draw
	            			drawImage(canvas, sp.bm, sp.x,        							sp.y, 							0.7f, null);
	            else
	            			drawImage(canvas, sp.bm, sp.x, 										sp.y,                                            							5, null);            // Draw Piece
	        }
	        else if(m_byPisCount[m_nSelPicture]==0 && m_nGameState>0 && sp.y>660)
	        {
	            drawImage(canvas, sp.bm, sp.x,    sp.y,  0.7f,  null);
	        }
	        else if(m_byPisCount[m_nSelPicture] == 2 && m_nGameState>0 && sp.y>660)        
	        {
	            drawImage(canvas, sp.bm, sp.x,    sp.y, 1.2f, null);
	        }    
	        else
	        {
	            drawImage(canvas, sp.bm, sp.x, sp.y, 5, null);            // Draw Piece
	        }
	    }
	
	    // Draw Cancel Dialog
	    drawImage(canvas, m_MAIN_BackShadeImg, 0, 0, 1, m_Paint);
	    drawImage(canvas, m_DlgSprite.bm, m_DlgSprite.x, m_DlgSprite.y, 3, null);
	
	    // Yes and No are 124x47 frames, with the pressed frame at source x 124. Both sit 105 px
	    // above the dialog sprite's y.
	    if(!m_bYesBtnClick)
	        drawImage(canvas, m_JS_YesBtnImg, 0,  0, 124, 47, m_DlgSprite.x+68,  m_DlgSprite.y-105);
	    else
	        drawImage(canvas, m_JS_YesBtnImg, 124, 0, 124, 47, m_DlgSprite.x+68,  m_DlgSprite.y-105);
	    if(!m_bNoBtnClick)
	        drawImage(canvas, m_JS_NoBtnImg,  0,  0, 124, 47, m_DlgSprite.x+204, m_DlgSprite.y-105);
	    else
	        drawImage(canvas, m_JS_NoBtnImg,  124,0, 124, 47, m_DlgSprite.x+204, m_DlgSprite.y-105);
	}

	private void drawGame_End(Canvas canvas)
	{
		  int i; 
		  m_Paint.setAlpha(m_nAlpha);

		  // Draw Completion Picture
	     drawImage(canvas, m_JS_PicureImg, 0, 34, 1, null);

	     // Draw BackShade
	     drawImage(canvas, m_JS_BackShImg[0], 0, 0, 1, null);                    // Up Backgroud
	     drawImage(canvas, m_JS_BackShImg[1], 0, H_REAL, 3, null);            // Down Backgroud
	     drawImage(canvas, m_JS_BackShImg[2], 0, 75, 1, null);                // Left Shadow
	     drawImage(canvas, m_JS_BackShImg[3], 480, 75, 2, null);                // Right Shadow


	     // Above state 10 the top skin, buttons and pieces are hidden; only the background and the
	     // down skin are drawn.
	     if(m_nGameState<=10)
	     {
		     if(m_UpSkinSprite.bMove)                    // Draw Up Skin
		         m_UpSkinSprite.spriteAnimation();
		     
		     drawImage(canvas, m_UpSkinSprite.bm, m_UpSkinSprite.x, m_UpSkinSprite.y, 1, null);        // Draw Up Skin
		     // Draw Sound Btn
		     if(m_bySoundOn == 1)
		         drawImage(canvas, m_MAIN_SoundBtnImg, 0 , 0, 40, 41,         m_UpSkinSprite.x+61,  m_UpSkinSprite.y+SOUND_BTN_Y );
		     else
		         drawImage(canvas, m_MAIN_SoundBtnImg, 40, 0, 40, 41,         m_UpSkinSprite.x+61,  m_UpSkinSprite.y+SOUND_BTN_Y );    
		     // Draw Vibrator Btn
		     if(m_byVibOn == 1)
		         drawImage(canvas, m_MAIN_VibBtnImg, 0 , 0, 40, 41,        m_UpSkinSprite.x+122, m_UpSkinSprite.y+SOUND_BTN_Y );
		     else
		         drawImage(canvas, m_MAIN_VibBtnImg, 40, 0, 40, 41,     m_UpSkinSprite.x+122, m_UpSkinSprite.y+SOUND_BTN_Y );    
		
		     // Draw Exit Btn
		     if(m_bExitBtnClick)
		         drawImage(canvas, m_JS_StopImg, m_JS_StopImg.getWidth()/2, 0, 40, 41,     480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y);
		     else
		         drawImage(canvas, m_JS_StopImg, 0, 0, m_JS_StopImg.getWidth()/2, 41,                     480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y );    
	     }
	     if(m_DownSkinSprite.bMove)                    // Draw Down Skin
	        m_DownSkinSprite.spriteAnimation();    
	     
	     drawImage(canvas, m_DownSkinSprite.bm, m_DownSkinSprite.x, m_DownSkinSprite.y, 1, null); 
	    
	     
	    if(m_nGameState<=10)
	    {    
		     for(i=0;i<m_SpriteList.size();i++)
		     {
		         sprite sp = m_SpriteList.get(i);
		         drawImage(canvas, sp.bm, sp.x, sp.y, 5, m_Paint);            // Draw Piece
		     }
	    }     
	
	
	    // Clear animation frames are 134 px apart and last 5 ticks each: ticks 0-4 use x 0 and
	    // ticks 20-24 use x 536. From tick 25 it holds the first frame.
	    if(m_nGameState == 15)
	    {
	        // Clear image animation frames
	        if(m_nTimeCnt<5)
	            drawImage(canvas, m_JS_ClearImg, 0, 0, 134, 37,            173, 665);            
	        else if(m_nTimeCnt<10)
	            drawImage(canvas, m_JS_ClearImg, 134, 0, 134, 37,         173, 665);
	        else if(m_nTimeCnt<15)
	            drawImage(canvas, m_JS_ClearImg, 268, 0, 134, 37,     173, 665);
	        else if(m_nTimeCnt<20)
	            drawImage(canvas, m_JS_ClearImg, 402, 0, 134, 37, 173, 665);
	        else if(m_nTimeCnt<25)
	            drawImage(canvas, m_JS_ClearImg, 536, 0, 134, 37,         173, 665);
	        else
	            drawImage(canvas, m_JS_ClearImg, 0, 0, 134, 37,             173, 665);    
	    
	
	        // Time banner timeline: nothing until tick 30, the clipped call for ticks 31-60,
	        // alternating for 61-119, then steady with the number from tick 120.
	        if(m_nTimeCnt>30 && m_nTimeCnt<=60)
	        {
	            drawImage(canvas, m_JS_TimeImg, 140, 710, 1, null,  m_sx+135, m_sy+710, m_sx+235, m_sy+739);
	        }    
	        
	        if(m_nTimeCnt>60 && m_nTimeCnt<120)
	        {
	            // A 30-tick blink: the number shows for the first 15 ticks of each period.
	            if((m_nTimeCnt%30)<15)
	            {
	                drawImage(canvas, m_JS_TimeImg, 140, 710, 1, null);
	                game_num_view(canvas);
	            }
	            else
	            {
	                drawImage(canvas, m_JS_TimeImg, 140, 710, 1, null,  m_sx+135, m_sy+710, m_sx+235, m_sy+739);
	            }    
	        }          
	        
	        if(m_nTimeCnt>=120)
	        {
	            drawImage(canvas, m_JS_TimeImg, 140, 710, 1, null);
	            game_num_view(canvas);
	            
	            // The tap prompt appears only after the time is steady, blinking 15 ticks on and
	            // 15 off.
	            if((m_nTimeCnt%30)<15)
	                drawImage(canvas, m_INT_TapScreenImg, 123, 750, 1);
	        }    
	    
	    }    
	
	}

	private void drawGame_Desc(Canvas canvas)
	{
	    int i,j,k,k_max;
	    String str;
	    String line;
	
	    // Draw Completion Picture
	    drawImage(canvas, m_JS_PicureImg, 0, 34, 1, null);
	    
	    // Draw BackShade
	    drawImage(canvas, m_JS_BackShImg[0], 0, 0, 1, null);                // Up Backgroud
	    drawImage(canvas, m_JS_BackShImg[1], 0, H_REAL, 3, null);        // Down Backgroud
	    drawImage(canvas, m_JS_BackShImg[2], 0, 75, 1, null);                // Left Shadow
	    drawImage(canvas, m_JS_BackShImg[3], 480, 75, 2, null);            // Right Shadow
	
	    if(m_UpSkinSprite.bMove)          // Draw Up Skin
	        m_UpSkinSprite.spriteAnimation();    
	
	    drawImage(canvas, m_UpSkinSprite.bm, m_UpSkinSprite.x, m_UpSkinSprite.y, 1, null);       // Up Skin
	    drawImage(canvas, m_DownSkinSprite.bm, m_DownSkinSprite.x, m_DownSkinSprite.y, 1, null);   // Down Skin
	    
	    // Artist Draw
	    drawImage(canvas, m_MAIN_ArtistImg, 40, 659, 1, null);

	    // Text layout restarts from the scroll offset on every frame.
	    m_nTextViewY = m_nTextScrollY;
	
	
	    // Text lines are separated by '|'; only lines inside the visible band are drawn
	    if(m_nSelPicture >=0 && m_nSelPicture <24)
	    {
	        k_max=2;
	        for(k=0;k<k_max;k++)
	        {
	            str = CPicInfo.PICTURE_INFO[m_nSelPicture][k];
	            do
	            {
	                // Splits on '|'. i>0 means a separator at index 0 is not split: the rest is
	                // drawn as one line and the loop stops. For "ab|cd" the lines are "ab" and
	                // then "cd".
	                i = str.indexOf('|');
	                if(i>0)
	                {
	                    j = str.length()-(i+1);
	                    line = str.substring(0,i);
	                    str = str.substring(i+1,i+1+j);
	                }    
	                else
	                    line = str;    
	
	                // m_sy is on both sides, so this only checks 660 <= m_nTextViewY <= 786. Lines
	                // outside that band still advance 20 px, which keeps the scroll offset
	                // consistent.
	                if(m_sy+675-15<= m_sy+m_nTextViewY && m_sy+m_nTextViewY<=m_sy+786 )
	                {
	                    canvas.drawText(line,  m_sx+165+10,    m_sy+m_nTextViewY, m_Paint);
	                }    
	                m_nTextViewY+=20;
	            }while(i>0);
	        }    
	
	        // -100000 means not yet measured. The bottom is fixed on the first drawn frame as the
	        // y after the last line minus 795, relative to the scroll at that time. It stays
	        // unchanged until something resets it to -100000.
	        m_nTextViewBotY = (m_nTextViewBotY==-100000)? m_nTextViewY-795:m_nTextViewBotY;
	    }    
	    else if(m_nSelPicture <24)
	    {
	        k_max=6;
	        for(k=0;k<k_max;k++)
	        {
	            str = m_strDesc[k];
	            // Null entries in m_strDesc are skipped and take no vertical space.
	            if(m_strDesc[k] != null)
	            {
	                do
	                {
	                    i = str.indexOf('|');
	                    if(i>0)
	                    {
	                        j = str.length()-(i+1);
	                        line = str.substring(0,i);
	                        str = str.substring(i+1,i+1+j);
	                    }    
	                    else
	                        line = str;    
	
	                    if(m_sy+675-15<= m_sy+m_nTextViewY && m_sy+m_nTextViewY <=m_sy+786 )
	                    {
	                        canvas.drawText(line,  m_sx+165+10,    m_sy+m_nTextViewY,m_Paint);
	                    }    
	                    m_nTextViewY+=20;
	                }while(i>0);
	            }    
	        }    
	
	        m_nTextViewBotY = (m_nTextViewBotY==-100000)? m_nTextViewY-795:m_nTextViewBotY;
	    }    
	
	    return;
	}

}
