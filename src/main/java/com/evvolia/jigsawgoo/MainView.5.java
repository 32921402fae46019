package com.evvolia.jigsawgoo;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

/**
 * Surface view that owns the game's bitmaps, sprites and sound players. Bitmaps are released in
 * groups keyed by the same numbers held in m_nState.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback,Runnable
{	
	/**
	 * Recycles and drops the bitmaps of one group: 1 and 11 match the states handled in
	 * sound_OnProc. Any other number does nothing. Each field is nulled after recycling, so a
	 * second call skips what the null checks cover.
	 */
	public void release_resource(int num)
	{
		switch(num)
		{
		case 1:
			if(m_INT_BackgroundImg != null)
				m_INT_BackgroundImg.recycle();
			m_INT_BackgroundImg = null;
			if(m_INT_AniExitEvvoliaCall != null)
				m_INT_AniExitEvvoliaCall.recycle();
			m_INT_AniExitEvvoliaCall = null;
			
			if(m_INT_GuideImg != null)
				m_INT_GuideImg.recycle();
			m_INT_GuideImg = null;
			
			if(m_INT_TitleWhImg != null)
				m_INT_TitleWhImg.recycle();
			m_INT_TitleWhImg = null;
			if(m_INT_PieceLImg != null)
				m_INT_PieceLImg.recycle();
			m_INT_PieceLImg = null;
			if(m_INT_PieceRImg != null)
				m_INT_PieceRImg.recycle();
			m_INT_PieceRImg = null;
			
			if(m_INT_TitleImg != null)
				m_INT_TitleImg.recycle();
			m_INT_TitleImg = null;
			
			if(m_INT_LoadingImg != null)
				m_INT_LoadingImg.recycle();
			m_INT_LoadingImg = null;
			
			if(m_INT_TapScreenImg != null)
				m_INT_TapScreenImg.recycle();
			m_INT_TapScreenImg = null;
			
			if(m_INT_DecoLineImg != null)
				m_INT_DecoLineImg.recycle();
			m_INT_DecoLineImg = null;


			
			if(m_INT_DoorTopSprite!=null)
			{
				m_INT_DoorTopSprite.bm.recycle();
				m_INT_DoorTopSprite.bm = null;
			}
			
			m_INT_DoorTopSprite=null;

			if(m_INT_DoorBtmSprite!=null)
			{
				m_INT_DoorBtmSprite.bm.recycle();
				m_INT_DoorBtmSprite.bm = null;
			}
			
			m_INT_DoorBtmSprite=null;
			

			
			if(m_INT_WheelImg != null)
			{
				// Assumes the array holds 14 entries, none of them null.
				for(int i=0;i<14;i++)
				{
					m_INT_WheelImg[i].recycle();
					m_INT_WheelImg[i] = null;
				}
			}
			m_INT_WheelImg = null;
					
			
			if(m_DlgSprite!=null)
			{
				m_DlgSprite.bm.recycle();
				m_DlgSprite.bm = null;
			}
			m_DlgSprite =  null;
	 		
			if(m_JS_YesBtnImg != null)
				m_JS_YesBtnImg.recycle();
			m_JS_YesBtnImg = null;
			if(m_JS_NoBtnImg != null)
				m_JS_NoBtnImg.recycle();
			m_JS_NoBtnImg = null;
			

			// Each group also stops the background track, so music never outlives the screen whose
			// images were freed.
			snd_mediaStop();		
			break;		
		case 2:		
			// Every sprite in the list must have a bitmap. The list is emptied afterwards so no
			// sprite points at a recycled bitmap.
			for(int i=0;i<m_SpriteList.size();i++)
			{						
				sprite pSprite = m_SpriteList.get(i);
				pSprite.bm.recycle();
				pSprite.bm = null;
			}
			m_SpriteList.clear();	
			
			// m_DlgList has no initial value and must be set before this group is released.
			for(int i=0;i<m_DlgList.size();i++)
			{						
				sprite pSprite = m_DlgList.get(i);
				pSprite.bm.recycle();
				pSprite.bm = null;
			}
			m_DlgList.clear();	
			
			if(m_MAIN_BackShadeImg != null)
				m_MAIN_BackShadeImg.recycle();
			m_MAIN_BackShadeImg = null;
			if(m_INT_BackgroundImg != null)
				m_INT_BackgroundImg.recycle();
			m_INT_BackgroundImg = null;
			if(m_MAIN_SideImg != null)
				m_MAIN_SideImg.recycle();
			m_MAIN_SideImg = null;
			if(m_INT_AniExitEvvoliaCall != null)
				m_INT_AniExitEvvoliaCall.recycle();
			m_INT_AniExitEvvoliaCall = null;
			if(m_MAIN_DescBoardImg != null)
				m_MAIN_DescBoardImg.recycle();
			m_MAIN_DescBoardImg = null;
			
			

			if(m_MAIN_HelpDlgSprite != null)
			{
				if(m_MAIN_HelpDlgSprite.bm != null)
				{
					m_MAIN_HelpDlgSprite.bm.recycle();
					if(m_MAIN_HelpDlgSprite.bm != null)
						m_MAIN_HelpDlgSprite.bm = null;
				}
			}
			m_MAIN_HelpDlgSprite = null;
			
			if(m_MAIN_HelpDescSprite != null)
			{
				if(m_MAIN_HelpDescSprite.bm != null)
				{
					m_MAIN_HelpDescSprite.bm.recycle();
					if(m_MAIN_HelpDescSprite.bm != null)
						m_MAIN_HelpDescSprite.bm = null;
				}
			}
			m_MAIN_HelpDescSprite = null;		

			// A null array is tolerated, and so are null slots within its 24 entries.
			for(int i=0;i<24;i++)
			{
				if(m_MAIN_ViewImg != null)
				{
					if(m_MAIN_ViewImg[i] != null)
						m_MAIN_ViewImg[i].recycle();
					m_MAIN_ViewImg[i] = null;
				}
			}
			m_MAIN_ViewImg = null;
			
			if(m_JS_TopSkinImg != null)
				m_JS_TopSkinImg.recycle();
			m_JS_TopSkinImg = null;
			if(m_MAIN_SoundBtnImg != null)
				m_MAIN_SoundBtnImg.recycle();
			m_MAIN_SoundBtnImg = null;
			if(m_MAIN_VibBtnImg != null)
				m_MAIN_VibBtnImg.recycle();
			m_MAIN_VibBtnImg = null;
			if(m_MAIN_CanBtnImg != null)
				m_MAIN_CanBtnImg.recycle();
			m_MAIN_CanBtnImg = null;
			if(m_MAIN_HelpBtnImg != null)
				m_MAIN_HelpBtnImg.recycle();
			m_MAIN_HelpBtnImg = null;
			if(m_MAIN_ClearMarkImg != null)
				m_MAIN_ClearMarkImg.recycle();
			m_MAIN_ClearMarkImg = null;
			
			if(m_MAIN_PisType != null)
			{
				for(int i=0;i<3;i++)
				{
					if(m_MAIN_PisType[i] != null)
						m_MAIN_PisType[i].recycle();
					m_MAIN_PisType[i] = null;
				}
				m_MAIN_PisType = null;
			}	
			if(m_MAIN_PageMarkImg != null)
				m_MAIN_PageMarkImg.recycle();
			m_MAIN_PageMarkImg = null;		
			
			if(m_MAIN_CarmeraImg != null)
				m_MAIN_CarmeraImg.recycle();
			m_MAIN_CarmeraImg = null;
			if(m_MAIN_ImgOpenImg != null)
				m_MAIN_ImgOpenImg.recycle();
			m_MAIN_ImgOpenImg = null;
					
					
			snd_mediaStop();			
			break;
		case 11:
		
			if(m_MAIN_BackShadeImg != null)
				m_MAIN_BackShadeImg.recycle();
			m_MAIN_BackShadeImg = null;
						
			if(m_JS_PicureImg != null)
						m_JS_PicureImg.recycle();
			m_JS_PicureImg = null;
			
			// Only the static reference is dropped; this bitmap is not recycled here.
			m_JS_CaPictureImg = null;
			

			
			if(m_JS_PieceMapImg != null)
				m_JS_PieceMapImg.recycle();
			m_JS_PieceMapImg = null;
			
			if(m_JS_PieceMapWhiteImg != null)
				m_JS_PieceMapWhiteImg.recycle();
			m_JS_PieceMapWhiteImg = null;
			
			// Only empties the list; no bitmap is recycled by this line.
			m_SpriteList.clear();
			
			// The first m_nPlayMaxPisCnt slots must each hold a sprite with a bitmap. With a count
			// of 0 the loop is skipped and the array is just dropped.
			for(int i=0;i<m_nPlayMaxPisCnt;i++)
			{			
				m_pisSprite[i].bm.recycle();
				m_pisSprite[i].bm = null;
				m_pisSprite[i] = null;
			}
			m_pisSprite = null;
			
			if(m_JS_BackShImg != null)
			{
				for(int i=0;i<4;i++)
				{
					m_JS_BackShImg[i].recycle();
					m_JS_BackShImg[i] = null;
				}
			}
			m_JS_BackShImg = null;
			
			if(m_JS_BtmShImg != null)
				m_JS_BtmShImg.recycle();
			m_JS_BtmShImg = null;	

			if(m_DlgSprite!=null)
			{
				m_DlgSprite.bm.recycle();
				m_DlgSprite.bm = null;
			}
			m_DlgSprite =  null;
	 		
			// 확인
			
			if(m_JS_YesBtnImg != null)
				m_JS_YesBtnImg.recycle();
			m_JS_YesBtnImg = null;
			
			// 취소
			if(m_JS_NoBtnImg != null)
				m_JS_NoBtnImg.recycle();
			m_JS_NoBtnImg = null;
			
			if(m_JS_BackLineImg != null)
				m_JS_BackLineImg.recycle();
			m_JS_BackLineImg = null;
			

			if(m_JS_MidSkinImg != null)
				m_JS_MidSkinImg.recycle();
			m_JS_MidSkinImg = null;
			
			if(m_JS_StartTipImg != null)
				m_JS_StartTipImg.recycle();
			m_JS_StartTipImg = null;
			
			if(m_JS_BtmSkinImg != null)
				m_JS_BtmSkinImg.recycle();
			m_JS_BtmSkinImg = null;
			
			// The skin sprites are only dereferenced. Their images are the skin bitmaps recycled
			// just above or below.
			m_DownSkinSprite = null;
			
			if(m_JS_TopSkinImg != null)
				m_JS_TopSkinImg.recycle();
			m_JS_TopSkinImg = null;
			
			m_UpSkinSprite = null;
			
			if(m_MAIN_SoundBtnImg != null)
				m_MAIN_SoundBtnImg.recycle();
			m_MAIN_SoundBtnImg = null;
			if(m_MAIN_VibBtnImg != null)
				m_MAIN_VibBtnImg.recycle();
			m_MAIN_VibBtnImg = null;
			if(m_MAIN_CanBtnImg != null)
				m_MAIN_CanBtnImg.recycle();
			m_MAIN_CanBtnImg = null;
						
			if(m_JS_StopImg != null)
				m_JS_StopImg.recycle();
			m_JS_StopImg = null;	
						
			if(m_JS_PauseImg != null)
				m_JS_PauseImg.recycle();
			m_JS_PauseImg = null;	
			
			
			if(m_JS_ClearImg != null)
				m_JS_ClearImg.recycle();
			m_JS_ClearImg = null;	
			
			if(m_INT_TapScreenImg != null)
				m_INT_TapScreenImg.recycle();
			m_INT_TapScreenImg = null;	
			
			if(m_JS_NumberImg != null)
				m_JS_NumberImg.recycle();
			m_JS_NumberImg = null;	
			
			if(m_JS_TimeImg!=null)
			{
				
				m_JS_TimeImg.recycle();
				
			}
			
			
			m_JS_TimeImg = null;
			
			if(m_timeSprite != null)
			{
				m_timeSprite.bm.recycle();
				m_timeSprite.bm = null;
			}
			m_timeSprite = null;	
			
			
			if(m_JS_AlarmNumImg!=null)
				m_JS_AlarmNumImg.recycle();
			
			m_JS_AlarmNumImg = null;
			
			if(m_MAIN_ArtistImg!=null)
				m_MAIN_ArtistImg.recycle();
			m_MAIN_ArtistImg = null;
			
			snd_mediaStop();
			   
			// Clears the static flag so a later game does not start in the captured state.
			m_bCapureFlag = false;	
			break;
			
		default:break;
		}
				
	}
	
	/////////////////////////////////////////////////////////////////////
	// Sound Process					
	/////////////////////////////////////////////////////////////////////
	public void release_sound()
	{
		if(m_soundPool != null)
		{
			// Expects exactly 8 loaded sound ids. Each is zeroed so snd_play and snd_stop ignore
			// it afterwards.
			for(int i=0;i<8;i++)
			{
				m_soundPool.stop(m_sndbuf[i]);
				m_soundPool.unload(m_sndbuf[i]);
				m_sndbuf[i] = 0;
			}		
			// The pool object is released but the field keeps pointing at it.
			m_soundPool.release();
		}

		if(m_Vibrator!=null)
		{
			m_Vibrator = null;
		}
	}	
	/**
	 * Plays a loaded effect once at full volume on both channels, with priority 0, no loop and
	 * normal rate. Ids of 0 or less are ignored. Any m_bySoundOn other than 1 means silence.
	 */
	public void snd_play(int nEffect)
	{		
		if(nEffect>0)
		{
			if(m_bySoundOn == 1)
			{
				m_soundPool.play(nEffect,(float) 1.0,(float) 1.0,0,0,(float) 1.0);
			}
		}		
	}
	public void snd_stop(int nEffect)
	{
		if(nEffect>0)
		{
			m_soundPool.stop(nEffect);
		}
	}
	/**
	 * Only one MediaPlayer is kept: the current one is always stopped first. With sound off the
	 * old track therefore still stops and nothing new starts.
	 */
	public void snd_mediaPlay(int nEffect, boolean bloop)
	{		
		if(m_sndPlay != null)
			snd_mediaStop();
		
		if(m_bySoundOn == 1)
		{
			m_sndPlay = MediaPlayer.create(this.getContext(), nEffect);
			if(bloop)
				m_sndPlay.setLooping(true);
		
			m_sndPlay.start();
		}
	}

	/**
	 * Can be called repeatedly; nulling the field makes later calls no-ops.
	 */
	public void snd_mediaStop()
	{		
		if(m_sndPlay != null)
		{
			m_sndPlay.stop();
			m_sndPlay.release();
		}			
		m_sndPlay = null;		
	}	
	
	/**
	 * Restarts the background track for the current state. Each call begins the track from the
	 * start, because snd_mediaPlay stops the running one first.
	 */
	public void sound_OnProc()
	{
		if(m_nState == 1)
		{		
			// Title music starts only once m_bRoundWheelStart reaches 3.
			if(m_bRoundWheelStart == 3)
			{
				snd_mediaPlay(R.raw.s1,true);
				m_bTitleSound = true;
			}
			
		}
		else if(m_nState == 11)
		{
			// In-game music is skipped while the game state is 15.
			if(m_nGameState != 15)
				snd_mediaPlay(R.raw.s2,true);
		}
	}

	// variation parameter
	public static int m_nState = -1;
	/**
	 * Static, so it is shared by every view instance.
	 */
	public static Bitmap m_JS_CaPictureImg = null;
	public static boolean m_bCapureFlag = false;
	ArrayList<sprite> m_SpriteList = new ArrayList<sprite>();
	
	
	public Bitmap		m_INT_BackgroundImg;
	public Bitmap		m_INT_GuideImg;
	public Bitmap		m_INT_PieceLImg;
	public Bitmap		m_INT_PieceRImg;
	public Bitmap		m_INT_TitleImg;
	public Bitmap		m_INT_TitleWhImg;
	public Bitmap[]	m_INT_WheelImg;
	public Bitmap		m_INT_LoadingImg;
	public Bitmap		m_INT_TapScreenImg;
	public Bitmap		m_INT_DecoLineImg;	
	
	public sprite		m_INT_DoorBtmSprite;
	public sprite		m_INT_DoorTopSprite;
	public Bitmap		m_INT_AniExitEvvoliaCall;
	
	
	// 이벤트 처리
	public byte 				m_bRoundWheelStart;
	
	///////////////////////////////////////////
	// 게임 화면 처리 (Game View)
	///////////////////////////////////////////
	public Bitmap 		m_MAIN_SideImg;	
	public Bitmap 		m_MAIN_BackShadeImg;	
	public Bitmap 		m_MAIN_DescBoardImg;	
	public Bitmap		m_MAIN_ArtistImg;
	
	public Bitmap		m_MAIN_SoundBtnImg;	
	public Bitmap		m_MAIN_VibBtnImg;	
	public Bitmap 		m_MAIN_CanBtnImg;	
	public Bitmap 		m_MAIN_ClearMarkImg;
	public Bitmap 		m_MAIN_HelpBtnImg;	
	public Bitmap 		m_MAIN_PageMarkImg;	
	public Bitmap[] 	m_MAIN_ViewImg;	
	public Bitmap[] 	m_MAIN_PisType;	

	public Bitmap		m_MAIN_CarmeraImg;
	public Bitmap		m_MAIN_ImgOpenImg;
	public sprite 		m_MAIN_HelpDlgSprite;
	public sprite 		m_MAIN_HelpDescSprite;
	
	
	public byte			m_bySoundOn;

	
	///게임
	ArrayList<sprite> 	m_DlgList;

	public Bitmap 		m_JS_PicureImg;
	
	public Bitmap 		m_JS_BackLineImg;	
	public Bitmap		m_JS_TopSkinImg;
	public Bitmap		m_JS_BtmSkinImg;
	public Bitmap		m_JS_MidSkinImg;	
	public Bitmap		m_JS_StartTipImg;
	public Bitmap		m_JS_StopImg;

	public Bitmap[]		m_JS_BackShImg;
	public Bitmap		m_JS_BtmShImg;

	public Bitmap		m_JS_PauseImg;
	

	public Bitmap		m_JS_PieceMapImg;
	public Bitmap		m_JS_PieceMapWhiteImg;

	public Bitmap		m_JS_YesBtnImg;
	public Bitmap		m_JS_NoBtnImg;


	public Bitmap		m_JS_NumberImg;
	public Bitmap		m_JS_ClearImg;
	
		
	
	public Bitmap 		m_JS_TimeImg;
	public Bitmap 		m_JS_AlarmNumImg;

	
	
	
	sprite[] 			m_pisSprite;
	sprite 				m_UpSkinSprite;
	sprite 				m_DownSkinSprite;	
	sprite 				m_DlgSprite;	

	sprite  			m_timeSprite;
	
	int 			    m_nGameState;
	int                 m_nPlayMaxPisCnt;
	
	// Sound
	public SoundPool 	m_soundPool;	
	public MediaPlayer 	m_sndPlay;
	int[] 				m_sndbuf;

	public boolean		m_bTitleSound;
	
	public Vibrator     m_Vibrator;

}
