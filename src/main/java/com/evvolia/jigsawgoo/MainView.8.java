package com.evvolia.jigsawgoo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable 
{
	public static int m_nGameTime[] = new int[24];
	public static byte m_byPisCount[] = new byte[24];
	public static byte m_byPisFlag[] = new byte[24];
	public static int m_sx = 0;
	public static int m_sy = 0;
	public static int H_REAL = 0;
	public static boolean m_bCapureFlag = false;

	public int m_nTextViewY;
	ArrayList<sprite> m_SpriteList = new ArrayList<>();
	public int m_nTimeCnt;
	public Paint m_Paint;

	public Bitmap m_INT_BackgroundImg;
	public Bitmap m_INT_AniExitEvvoliaCall;
	public Bitmap m_MAIN_SideImg;
	public Bitmap m_MAIN_BackShadeImg;
	public Bitmap m_MAIN_DescBoardImg;
	public Bitmap m_MAIN_ArtistImg;
	public Bitmap m_MAIN_SoundBtnImg;
	public Bitmap m_MAIN_VibBtnImg;
	public Bitmap m_MAIN_CanBtnImg;
	public Bitmap m_MAIN_ClearMarkImg;
	public Bitmap m_MAIN_HelpBtnImg;
	public Bitmap m_MAIN_PageMarkImg;
	public Bitmap m_MAIN_ViewImg[];
	public Bitmap m_MAIN_PisType[];
	public Bitmap m_MAIN_CarmeraImg;
	public Bitmap m_MAIN_ImgOpenImg;
	public sprite m_MAIN_HelpDlgSprite;
	public sprite m_MAIN_HelpDescSprite;

	public int SOUND_BTN_Y;
	public int m_nAniCnt[];	
	public byte m_byMainState;
	public int m_nSelPicture;
	public int m_nSelPicture_prev;
	public int m_nAlpha;
	public byte  m_bySoundOn;
	public byte  m_byVibOn;
	
	public boolean m_bSoundBtnClick = false;
	public boolean m_bVibBtnClick = false;
	public boolean m_bHelpBtnClick = false;
	public boolean m_bExitBtnClick = false;
	public boolean m_bCanBtnClick = false;
	public boolean m_bGameBtnClick;
	public boolean m_bViewBtnClick;
	public boolean m_bCameraBtnClick;
	public boolean m_bImgOpenBtnClick;

	public int m_nTextScrollY;
	public int m_nTextViewBotY;
	public boolean m_bStartClick;
	
	ArrayList<sprite> m_DlgList;
	public int m_nMainPage;
	public String m_strDesc[];

	public Bitmap m_JS_PicureImg;
	public Bitmap m_JS_BackLineImg;
	public Bitmap m_JS_TopSkinImg;
	public Bitmap m_JS_BtmSkinImg;
	public Bitmap m_JS_MidSkinImg;
	public Bitmap m_JS_StartTipImg;
	public Bitmap m_JS_BackShImg[];
	sprite m_UpSkinSprite;
	int m_nGameState;
	boolean m_bShaking;

	//---------------------------------------------------------------------------------
	// 메인 화면
	//---------------------------------------------------------------------------------
	private void drawMain(Canvas canvas) 
	{
		// Two separate screens share this method: state 8 shows the selected picture with its
		// scrolling text, and every other state draws the picture grid with its buttons.
		if( m_byMainState != 8 )
		{
		int i ;
		int cnt;
		sprite sp;

		drawImage(canvas,m_INT_BackgroundImg,0.0f,0.0f,1,null);
		drawImage(canvas,m_MAIN_SideImg,0.0f,0.0f,1,null);		
		drawImage(canvas,m_JS_TopSkinImg,0.0f,84.0f,1,null);

		// 5-step animation frame for the clear marks
		cnt = m_nTimeCnt%25;
		if( cnt < 5 )
			cnt = 0;
		else if ( cnt < 10 )
			cnt = 1;
		else if ( cnt < 15 )
			cnt = 2;
		else if ( cnt < 20 )
			cnt = 3;
		else 
			cnt = 4;

		// The index i also indexes m_MAIN_ViewImg, m_nGameTime and the other 24-entry arrays, so
		// list position must equal picture number, and the list may hold at most 24 sprites.
		for( i=0;i < m_SpriteList.size();i++ )
		{
			sp = m_SpriteList.get(i);
			
			if( sp.bMove)
			{				
				sp.spriteAnimation();
			}
			
			// Sprites more than two widths outside the 0..480 strip are skipped, but their
			// animation above still advances.
			if((sp.x+sp.w*2)>0&&(sp.x-sp.w*2)<480)
			{
				if( m_MAIN_ViewImg[i] != null )
					drawImage(canvas,m_MAIN_ViewImg[i],sp.x-3.0f , sp.y-3.0f , 5, null);	
				drawImage(canvas,sp.bm,sp.x , sp.y , 5, null);					
				// m_nAniCnt[i] shifts each mark's phase. For example, m_nAniCnt 3 with frame 4
				// gives (7%5)*46 = source x 92.
				if( m_nGameTime[i] != 0 )
							drawImage(canvas,m_MAIN_ClearMarkImg,( (m_nAniCnt[i]+cnt)%5)*46,0,
																46 , 46 ,sp.x-sp.w/2 - 46/2+5 , sp.y-sp.h/2 - 46/2+5);
				
				if( m_MAIN_ViewImg[i] != null )
				{
					// A count of 3 draws no label. Any other value must be a valid index into
					// m_MAIN_PisType.
					if( m_byPisCount[i] != 3 )
					{
						// The right half of the label (source x 100) marks the picture that was
						// last started.
						if( m_bStartClick && m_nSelPicture_prev == i )
							drawImage(canvas,m_MAIN_PisType[m_byPisCount[i]] , 100,0,100,25,sp.x-52.0f,sp.y + 41.5f);
						else
							drawImage(canvas,m_MAIN_PisType[m_byPisCount[i]] , 0,0,100,25,sp.x-52.0f,sp.y + 41.5f);
					}
				}
				
			}
			
		}

		// Frames are 40 wide: 0 on, 40 off, 80 on pressed, 120 off pressed. The vibration button
		// below uses the same layout.
		if( m_bySoundOn == 1 )
		{
			if( m_bSoundBtnClick )	drawImage(canvas,m_MAIN_SoundBtnImg,80,0,40,41,61,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_SoundBtnImg,0,0,40,41,61,SOUND_BTN_Y);
		}
		else
		{
			if( m_bSoundBtnClick )	drawImage(canvas,m_MAIN_SoundBtnImg,120,0,40,41,61,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_SoundBtnImg,40,0,40,41,61,SOUND_BTN_Y);
		}
		if( m_byVibOn == 1 )
		{
			if( m_bVibBtnClick )	drawImage(canvas,m_MAIN_VibBtnImg,80,0,40,41,122,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_VibBtnImg,0,0,40,41,122,SOUND_BTN_Y);
		}
		else
		{
			if( m_bVibBtnClick )	drawImage(canvas,m_MAIN_VibBtnImg,120,0,40,41,122,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_VibBtnImg,40,0,40,41,122,SOUND_BTN_Y);
		}

		if( m_bHelpBtnClick )	drawImage(canvas,m_MAIN_HelpBtnImg,m_MAIN_HelpBtnImg.getWidth()/2,0,m_MAIN_HelpBtnImg.getWidth()/2,41,379,SOUND_BTN_Y);
		else	drawImage(canvas,m_MAIN_HelpBtnImg,0,0,m_MAIN_HelpBtnImg.getWidth()/2,41,379,SOUND_BTN_Y);
												
		//---------------------------------
		// 페이지 표시 
		//---------------------------------

		for( i=0;i < 2;i++ )
		{
			// The current page takes frame i*16, and every other page shares the frame at x 80.
			// Only two pages are handled.
			if( m_nMainPage == i )
				drawImage(canvas,m_MAIN_PageMarkImg,i * 16,0,16,16,i * 32 + 220,728);
			else
				drawImage(canvas,m_MAIN_PageMarkImg,80,0,16,16,i * 32 + 220,728);
		}

		//---------------------------------
		// 화면 어둠처리 
		//---------------------------------
		if(( m_byMainState >= 4 && m_byMainState <= 6) ||
			( m_byMainState >= 9 && m_byMainState <= 12 ) || m_byMainState == 7 )
		{
					drawImage(canvas,m_MAIN_BackShadeImg,0.0f,0.0f,1, null);
		}

		//---------------------------------
		// Help 
		//---------------------------------
		if(m_byMainState >= 9 && m_byMainState <= 12)
		{
			if( m_MAIN_HelpDlgSprite.bMove)				m_MAIN_HelpDlgSprite.spriteAnimation();
			if( m_MAIN_HelpDescSprite.bMove)			m_MAIN_HelpDescSprite.spriteAnimation();

			drawImage(canvas,m_MAIN_HelpDlgSprite.bm,m_MAIN_HelpDlgSprite.x,m_MAIN_HelpDlgSprite.y,1,null);

			if( m_bCanBtnClick )	drawImage(canvas,m_MAIN_CanBtnImg,41,0,41,41, m_MAIN_HelpDlgSprite.x + 267 , m_MAIN_HelpDlgSprite.y + 23);
			else	drawImage(canvas,m_MAIN_CanBtnImg,0,0,41,41, m_MAIN_HelpDlgSprite.x + 267 , m_MAIN_HelpDlgSprite.y + 23);

			// In states 9 and 11 the text is pinned to the dialog at (+66, +80). Otherwise it
			// follows its own sprite position. The last four arguments are the same 257x270 window
			// in both cases.
			if( (m_byMainState != 9) && (m_byMainState != 11) )
				drawImage(canvas,m_MAIN_HelpDescSprite.bm,m_MAIN_HelpDescSprite.x,m_MAIN_HelpDescSprite.y,1,null,
								m_sx + m_MAIN_HelpDlgSprite.x + 66,m_sy + m_MAIN_HelpDlgSprite.y + 80,
								m_sx + m_MAIN_HelpDlgSprite.x + 66 + 257 , m_sy + m_MAIN_HelpDlgSprite.y + 80 + 270 );
			else
				drawImage(canvas,m_MAIN_HelpDescSprite.bm,m_MAIN_HelpDlgSprite.x + 66,m_MAIN_HelpDlgSprite.y + 80,1,null,
								m_sx + m_MAIN_HelpDlgSprite.x + 66,m_sy + m_MAIN_HelpDlgSprite.y + 80,
								m_sx + m_MAIN_HelpDlgSprite.x + 66 + 257 , m_sy + m_MAIN_HelpDlgSprite.y + 80 + 270);
		}

		//---------------------------------
		// 팝업표시 
		//---------------------------------
		if( (m_byMainState == 4) || (m_byMainState == 5) || 
				(m_byMainState == 6) || (m_byMainState == 7) ||
				(m_byMainState == 20))
		{
			// The picture and its info sprite are only collected in the loop and drawn after it,
			// so they land above every other dialog sprite.
			sprite gmsp = null , gmspi = null;
			
			for( i=0;i < this.m_DlgList.size();i++ )
			{
				sp = m_DlgList.get(i);
				
				if( sp.bMove)				sp.spriteAnimation();
				
				if( sp.idx == R.drawable.bn_picview )
				{
					if( !m_bViewBtnClick )
						drawImage(canvas,sp.bm,0,0,sp.w/2,sp.h, sp.x,sp.y);
					else
						drawImage(canvas,sp.bm,sp.w/2,0,sp.w/2,sp.h,sp.x,sp.y);
				}
				else if( sp.idx == R.drawable.bn_gamestart )	
				{
					if( !m_bGameBtnClick )
						drawImage(canvas,sp.bm,0,0,sp.w/2,sp.h, sp.x,sp.y);
					else
						drawImage(canvas,sp.bm,sp.w/2,0,sp.w/2,sp.h,sp.x,sp.y);
				}
				else if( sp.idx == R.drawable.dlg_selpic_num )
					dlg_num_view(canvas,sp);
				else if( sp.idx == R.drawable.bn_exit )		
				{
					if( m_bExitBtnClick )	drawImage(canvas,sp.bm,40,0,40,41, sp.x , sp.y);
						else								drawImage(canvas,sp.bm,0,0,40,41,sp.x , sp.y);
				}
				else if( sp.idx == R.drawable.selpic )		gmsp = sp;
				else if( sp.idx == R.drawable.selpic_info ) gmspi = sp;
				else if( sp.idx == R.drawable.dlg_selpic )	drawImage(canvas,sp.bm,sp.x,sp.y,1,null);
				else
					drawImage(canvas,sp.bm,sp.x,sp.y,1,null);
			}

			if( gmsp != null )
				drawImage(canvas,gmsp.bm ,gmsp.x , gmsp.y, 1, null);
			
			if( gmspi != null )
			{
				// The range check guards the 24-entry arrays. Source x is 101*flag + 404*count.
				// For example, flag 1 and count 2 give 909.
				if( m_nSelPicture >= 0 && 24 > m_nSelPicture )
				{
					drawImage(canvas,gmspi.bm ,101*m_byPisFlag[m_nSelPicture] + 101*4*m_byPisCount[m_nSelPicture],0,101,48,gmspi.x , gmspi.y);
				}
			}
		}
		
		// The help and popup states stop here, so the camera, open and exit buttons are left out.
		// State 20 shows a popup but still draws them.
		if(( m_byMainState >= 9 && m_byMainState <= 12 ) || m_byMainState == 4 || 
				 m_byMainState == 5 || m_byMainState == 6 || m_byMainState == 7 )
			return;

        // The camera button appears only when g_nCamera is positive.
        if (JigsawGalaxyFree.g_nCamera > 0)
        {
			if( m_bCameraBtnClick )	drawImage(canvas, m_MAIN_CarmeraImg , 113 , 0 ,113,48, 15 , 750);
			else	drawImage(canvas, m_MAIN_CarmeraImg , 0 , 0 ,113,48, 15 , 750);
        }
		
        
		if( m_bImgOpenBtnClick )	drawImage(canvas, m_MAIN_ImgOpenImg , 113 , 0 ,113,48, 15+113+56 , 750);
		else	drawImage(canvas, m_MAIN_ImgOpenImg , 0 , 0 ,113,48, 15+113+56 , 750);

		drawImage(canvas, m_INT_AniExitEvvoliaCall , 0 , 0 ,69,48, 480-85 , 745);
			
		}
		else if(m_byMainState == 8 )
		{
			drawImage(canvas,m_JS_PicureImg,0.0f,34.0f,1,null);
			
			drawImage(canvas,m_JS_TopSkinImg,0.0f,0.0f,1,null);
			
			drawImage(canvas,m_MAIN_DescBoardImg,0.0f,H_REAL,3,null);
			
			drawImage(canvas,m_MAIN_ArtistImg,40f,659f,1,null);

			// Each text line moves down 20 px from the scroll offset. Only lines whose y falls in
			// 660..786 are drawn.
			m_nTextViewY = m_nTextScrollY;
			
			if( m_nSelPicture >= 0 && m_nSelPicture < 24 )
			{
				for( int k=0;k < 2;k++ )
				{
					String str , info;
					int     strtype;
					
					info = CPicInfo.PICTURE_INFO[m_nSelPicture][k];
					
					str = info;

					// lines are separated by '|'
					do
					{
						strtype = str.indexOf('|');

						// A '|' at index 0 is not taken as a separator. The rest of the string is
						// drawn as one line and the loop ends.
						if( strtype > 0 )
						{
							info = str.substring(0,strtype);
							str = str.substring(strtype+1,str.length());
						}
						else
								info = str;

						if( (m_sy+675-15) <= (m_sy+m_nTextViewY) && (m_sy+m_nTextViewY) <= (m_sy+786) )
						{
							canvas.drawText(info,m_sx+ 165+10 , m_sy+m_nTextViewY,m_Paint);
						}
						
						m_nTextViewY += 20;
					}
					while(strtype > 0);
				}
							
				// -100000 means the bottom limit has not been computed yet. It is set once from
				// the final y. For example, scroll 680 with 10 lines ends at 880, giving 85.
				if( m_nTextViewBotY == -100000 )
					m_nTextViewBotY = m_nTextViewY - 795;
			}
			else if( m_nSelPicture < 24 )
			{
				String	str,temp_str;
				int     strtype;
				
				for( int i=0;i <6;i++ )
				{
					str = m_strDesc[i];

					// Missing description lines are skipped without advancing y.
					if( m_strDesc[i] == null )
						continue;
					
					do
					{
						strtype = str.indexOf('|');

						if( strtype > 0 )
						{
							temp_str = str.substring(0,strtype);
							str = str.substring(strtype+1,str.length());
						}
						else
							temp_str = str;
			
						if( (m_sy+675-15) <= (m_sy+m_nTextViewY) && (m_sy+m_nTextViewY) <= (m_sy+786) )
						{
							canvas.drawText(temp_str,m_sx+ 165+10 , m_sy+m_nTextViewY,m_Paint);
						}
						m_nTextViewY += 20;
					}
					while(strtype > 0);
				}
		
				if( m_nTextViewBotY == -100000 )
					m_nTextViewBotY = m_nTextViewY - 795;
				
			}
		}
	}

	private void drawGame_Init(Canvas canvas) 
	{
	sprite sp;
		
		// In state 1 every sprite fades with the shared m_nAlpha. In other states each sprite's
		// own alpha is set in the loop. Backgrounds drawn with a null paint are not faded.
		if( m_nGameState == 1 )
			m_Paint.setAlpha(m_nAlpha);
		
		drawImage(canvas,m_JS_PicureImg,0.0f,34.0f,1,null);
		
		drawImage(canvas,m_JS_BackShImg[0],0.0f,0.0f,1,null);
		drawImage(canvas,m_JS_BackShImg[1],0.0f,H_REAL,3,null);
		drawImage(canvas,m_JS_BackShImg[2],0.0f,75.0f,1,null);
		drawImage(canvas,m_JS_BackShImg[3],480.0f,75.0f,2, null);	

		// When capture is off, m_nSelPicture must be 0..23 because it indexes m_byPisCount. A
		// count of 1 lifts the board 18 px, from 74 to 56.
		if( m_bCapureFlag == true )
		{
			drawImage(canvas,m_JS_BackLineImg,23.0f,74.0f,1, null);		
			drawImage(canvas,m_JS_MidSkinImg,24f,75f,1,null);
		}
		else if( (m_byPisCount[m_nSelPicture] == 1) )
		{
			drawImage(canvas,m_JS_BackLineImg,23.0f,56.0f,1, null);		
			drawImage(canvas,m_JS_MidSkinImg,24f,57f,1,null);
		}
		else
		{
			drawImage(canvas,m_JS_BackLineImg,23.0f,74.0f,1, null);		
			drawImage(canvas,m_JS_MidSkinImg,24f,75f,1,null);
		}
		
		drawImage(canvas,m_UpSkinSprite.bm,m_UpSkinSprite.x,m_UpSkinSprite.y,1,null);

		if( m_bySoundOn == 1 )
		{
			if( m_bSoundBtnClick )	drawImage(canvas,m_MAIN_SoundBtnImg,80,0,40,41,61,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_SoundBtnImg,0,0,40,41,61,SOUND_BTN_Y);
		}
		else
		{
			if( m_bSoundBtnClick )	drawImage(canvas,m_MAIN_SoundBtnImg,120,0,40,41,61,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_SoundBtnImg,40,0,40,41,61,SOUND_BTN_Y);
		}
		if( m_byVibOn == 1 )
		{
			if( m_bVibBtnClick )	drawImage(canvas,m_MAIN_VibBtnImg,80,0,40,41,122,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_VibBtnImg,0,0,40,41,122,SOUND_BTN_Y);
		}
		else
		{
			if( m_bVibBtnClick )	drawImage(canvas,m_MAIN_VibBtnImg,120,0,40,41,122,SOUND_BTN_Y);
			else	drawImage(canvas,m_MAIN_VibBtnImg,40,0,40,41,122,SOUND_BTN_Y);
		}

		drawImage(canvas,m_JS_BtmSkinImg,0.0f,H_REAL,3,null);

		for( int i=0;i < this.m_SpriteList.size();i++ )
		{
			sp = m_SpriteList.get(i);
			
			if( sp.bMove)
			{
				sp.spriteAnimation();
			}
		
			if( m_nGameState != 1 )
				m_Paint.setAlpha(sp.alpha);

			if( m_bCapureFlag == true )
			{
				// Once state > 0, sprites below y 660 are scaled 0.7 for capture or count 0, and
				// 1.2 for count 2.
				if( m_nGameState > 0 && sp.y > 660f )
					drawImage(canvas,sp.bm, sp.x , sp.y , 0.7f, m_Paint);
				else
					drawImage(canvas,sp.bm, sp.x , sp.y , 5, m_Paint);
			}
			else if( (m_byPisCount[m_nSelPicture] == 0) && m_nGameState > 0 && sp.y > 660f )
				drawImage(canvas,sp.bm, sp.x , sp.y , 0.7f, m_Paint);
			else if( (m_byPisCount[m_nSelPicture] == 2) && m_nGameState > 0 && sp.y > 660f )
				drawImage(canvas,sp.bm, sp.x , sp.y , 1.2f, m_Paint);
			else
				drawImage(canvas,sp.bm, sp.x , sp.y , 5, m_Paint);
		}
		
		// The start tip stays on screen until shaking begins.
		if( m_bShaking != true )
			drawImage(canvas,this.m_JS_StartTipImg,240,H_REAL/2 - 100,5,null);
	}

}
