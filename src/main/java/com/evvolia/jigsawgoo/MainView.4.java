package com.evvolia.jigsawgoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.Random;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	// 게임 인트로용 변수
	public boolean m_bTitleSound;
	/**
	 * Static, so the captured-picture choice and m_JS_CaPictureImg are shared across MainView
	 * instances.
	 */
	public static boolean m_bCapureFlag = false;
	public Bitmap m_INT_BackgroundImg;
	public Bitmap m_INT_GuideImg;
	public Bitmap m_INT_PieceLImg;
	public Bitmap m_INT_PieceRImg;
	public Bitmap m_INT_TitleImg;
	public Bitmap m_INT_TitleWhImg;
	
	public Bitmap[] m_INT_WheelImg;
	public Bitmap m_INT_LoadingImg;
	public Bitmap m_INT_TapScreenImg;	// 터치투스크린
	public Bitmap m_INT_DecoLineImg;
	public Bitmap m_INT_AniExitEvvoliaCall;
	public sprite m_INT_DoorBtmSprite;
	public sprite m_INT_DoorTopSprite;
	public int[] m_nWheelAngle;
	final int[] RAND_PIS;
	final int[] RAND_SHW;
	final int[] RAND_PAPER;
	
	// 메인선택 화면용 변수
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

	public Bitmap[] m_MAIN_ViewImg;
	public Bitmap[] m_MAIN_PisType;
	public Bitmap m_MAIN_CarmeraImg;
	public Bitmap m_MAIN_ImgOpenImg;
	public sprite m_MAIN_HelpDlgSprite; 			// 도움말 모달용 sprite
	public sprite m_MAIN_HelpDescSprite;
	
	// 이미지 선택시 변수
	public int m_nSelPicture;
	ArrayList<sprite> m_DlgList;					// 사진 선택 창용 List
	public int m_nMainPage;

	// 게임메인용 변수
	public Bitmap m_JS_PicureImg;
	public Bitmap m_JS_PieceMapImg;
	public Bitmap m_JS_PieceMapWhiteImg;
	public Bitmap m_JS_BackLineImg;
	public Bitmap m_JS_StartTipImg;

	public Bitmap m_JS_TopSkinImg;
	public Bitmap m_JS_BtmSkinImg;
	public Bitmap m_JS_MidSkinImg;
	public Bitmap m_JS_StopImg;
	public Bitmap m_JS_PauseImg;

	public Bitmap m_JS_NumberImg;
	public Bitmap m_JS_ClearImg;
	public Bitmap m_JS_TimeImg;
	public Bitmap m_JS_AlarmNumImg;
	public Bitmap[] m_JS_BackShImg;
	
	public Bitmap m_JS_BtmShImg;
	public Bitmap[] m_JS_PieceImg;
	public Bitmap m_JS_YesBtnImg;
	public Bitmap m_JS_NoBtnImg;
	public static Bitmap m_JS_CaPictureImg = null;
	
	sprite[] m_pisSprite;
	sprite m_UpSkinSprite;
	sprite m_DownSkinSprite;
	sprite m_DlgSprite;				// Exit Dlg용
	sprite m_timeSprite;			// 알람창용
	int		m_nPlayMaxPisCnt;		// 게임 진행시 피스 갯수
	/**
	 * One entry per built-in picture (24). These are static, so they are shared by every MainView
	 * instance.
	 */
	public static byte[] m_byPisCount = new byte[24];	// 피스카운트 변수
	public static byte[] m_byPisFlag = new byte[24];	// 피스 모양 변수

	ArrayList<sprite> m_SpriteList = new ArrayList<sprite>();

	/**
	 * Loads bitmaps and sprites for one screen: 1 is the intro, 2 the picture chooser and 11
	 * gameplay. Stat 0 and any other value load nothing.
	 */
	public void load_resource(int stat, Context context) {
		int i;
		switch( stat ){
			case 0:		// Load Resource
			break;

			case 1:		// Game Intro
			{
				m_bTitleSound = false;
				// m_nWheelAngle must have at least 14 entries, one per wheel frame.
				for(i = 0; i < 14; i ++)
				{
					m_nWheelAngle[i] = 0;
				}
				m_INT_BackgroundImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_intro);
				m_INT_GuideImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.guide);
				m_INT_AniExitEvvoliaCall= BitmapFactory.decodeResource(getContext().getResources(), R.drawable.popup_more);

				m_INT_DoorTopSprite = new sprite(R.drawable.door_top, 0);
				m_INT_DoorTopSprite.setPosition(240.0f, 214.5f);
				m_INT_DoorBtmSprite = new sprite(R.drawable.door_bottom, 0);
				m_INT_DoorBtmSprite.setPosition(240.0f, 578.5f);

				m_INT_TitleWhImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.title_round);

				m_INT_PieceLImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece_l);
				m_INT_PieceRImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece_r);
				m_INT_TitleImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.title);

				m_INT_WheelImg = new Bitmap[14];
				for(i = 0; i < 14; i ++)
				{
					// Wheel frames are found as wheel1 + i, so the 14 wheel drawables must have
					// consecutive resource ids in this order.
					m_INT_WheelImg[i] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wheel1 + i);
				}
				m_INT_LoadingImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.loading);
				m_INT_TapScreenImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.taptoscreen);
				m_INT_DecoLineImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.deco_line);
				
				// 나가기 창 로드
				m_DlgSprite = new sprite(R.drawable.dlg_gameexit, R.drawable.dlg_gameexit);
			    m_DlgSprite.setPosition(41.5f, 620.0f);

				m_JS_YesBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_yes_1);
			    m_JS_NoBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_no_1);

			}
			break;

			case 2:		// Choose
			{
				// Cleared first so that re-entering the chooser does not append a second set of
				// sprites.
				m_SpriteList.clear();
				m_DlgList.clear();
				m_MAIN_BackShadeImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_shadow);
				m_INT_BackgroundImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_main);
				m_MAIN_SideImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.side);
				m_MAIN_DescBoardImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.info_bottom);
				m_INT_AniExitEvvoliaCall= BitmapFactory.decodeResource(getContext().getResources(), R.drawable.moregames);

				// Help 창 로드
				m_MAIN_HelpDlgSprite = new sprite(R.drawable.dlg_help, R.drawable.dlg_help);
				// The help dialog starts above the screen, one full height up, and its page text
				// sits 80 below the dialog's top.
				m_MAIN_HelpDlgSprite.setPosition(41.0f, -m_MAIN_HelpDlgSprite.bm.getHeight());
				m_MAIN_HelpDescSprite = new sprite(R.drawable.help_page1, R.drawable.help_page1);
				m_MAIN_HelpDescSprite.setPosition(107.0f, -m_MAIN_HelpDlgSprite.bm.getHeight() + 80);
						
				sprite sp;
				// 0
				sp = new sprite(R.drawable.dlg_selpic, R.drawable.dlg_selpic);
				// The dialog parts start at negative y, off screen. Their order in m_DlgList
				// (0..7) is how they are looked up.
				sp.setPosition(41.0f, -293.0f);
				m_DlgList.add(sp);
				// 1
				sp = new sprite(R.drawable.bn_gamestart, R.drawable.bn_gamestart);
				sp.setPosition(242.0f, -151.0f);
				m_DlgList.add(sp);
				// 2
				sp = new sprite(R.drawable.bn_picview, R.drawable.bn_picview);
				sp.setPosition(242.0f, -102.0f);
				m_DlgList.add(sp);
				// 3
				sp = new sprite(R.drawable.bn_exit, R.drawable.bn_exit);
				sp.setPosition(308.0f, -270.0f);
				m_DlgList.add(sp);
				// 4
				sp = new sprite(R.drawable.dlg_selpic_num, R.drawable.dlg_selpic_num);
				sp.setPosition(291.0f, -183.0f);
				m_DlgList.add(sp);
				// 5
				sp = new sprite(R.drawable.selpic, R.drawable.selpic);
				sp.setPosition(101.0f, -215.0f);
				m_DlgList.add(sp);
				// 6
				sp = new sprite(R.drawable.selpic_info, R.drawable.selpic_info);
				sp.setPosition(108.0f, -108.0f);
				m_DlgList.add(sp);
				// 7
				sp = new sprite(R.drawable.selpic_01, R.drawable.selpic_01);
				sp.setPosition(101.0f, -215.0f);
				m_DlgList.add(sp);
				
				// 2페이지 x 4줄 x 3칸 썸네일 자리
				int j;
				// 2 pages x 4 rows x 3 columns gives 24 thumbnails, one per built-in picture. The
				// x offset shifts by 480 per page. For example, with page 0, k=1 and i=0, x = 574,
				// which is off screen to the right.
				for (int k=0;k<2;k++)
				{
					for(j = 0; j < 4; j ++)
					{
						for (i=0;i<3;i++)
						{
							sp = new sprite(R.drawable.smallpic, 0);
							// Row 1 uses 352 rather than 208 + 145.5 = 353.5.
							if (j==1)
								sp.setPosition( i*149 + 94 + k*480 - m_nMainPage*480, 352.0f);
							else
								sp.setPosition( i*149 + 94 + k*480 - m_nMainPage*480, 208.0f + 145.5f*j);
							m_SpriteList.add(sp);
						}
					}
				}
				
				m_MAIN_ViewImg = new Bitmap[24];
				for(i = 0; i < 24; i ++)
				{
					// Preview images are found as view00 + i, so their ids must be consecutive.
					m_MAIN_ViewImg[i] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.view00 + i);
				}

				// The top skin is loaded only if not already present, and gameplay reuses it.
				if (m_JS_TopSkinImg == null)
					m_JS_TopSkinImg = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.skin_top);
				m_MAIN_SoundBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_sound);

				m_MAIN_VibBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_vibe);
				m_MAIN_CanBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_exit);
				m_MAIN_HelpBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_help);
				m_MAIN_ClearMarkImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear);

				//게임타입선택
				m_MAIN_PisType = new Bitmap[3];
				m_MAIN_PisType[0] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.type_20piece);
				m_MAIN_PisType[1] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.type_48piece);
				m_MAIN_PisType[2] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.type_80piece);
				m_MAIN_PageMarkImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pageview);
				
				m_MAIN_CarmeraImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_camera);
				m_MAIN_ImgOpenImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_gallery);
			}			
			break;

			case 11:		// GamePlay
			{
				int nRand = 0;
				m_MAIN_BackShadeImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_shadow);
				if (m_bCapureFlag)
				{
					m_JS_PicureImg = m_JS_CaPictureImg;
					// nextInt() % 4 lies in -3..3 and abs maps it to 0..3. The same nRand later
					// picks RAND_PAPER, so RAND_PIS, RAND_SHW and RAND_PAPER must line up and hold
					// at least 4 entries each.
					nRand = Math.abs(new Random(System.currentTimeMillis()).nextInt()%4);
				    m_JS_PieceMapImg = BitmapFactory.decodeResource(getContext().getResources(), RAND_PIS[nRand]);
				    m_JS_PieceMapWhiteImg = BitmapFactory.decodeResource(getContext().getResources(), RAND_SHW[nRand]);
				}
				else if (m_nSelPicture < 24 && m_nSelPicture >= 0)
				{
					// The picture id is white00 + m_nSelPicture, so the 24 picture drawables must
					// have consecutive ids.
					m_JS_PicureImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.white00 + m_nSelPicture);
					if (m_byPisCount[m_nSelPicture] == 0)
					{
						// Piece map ids are a base plus m_byPisFlag, so each set's variants need
						// consecutive ids. The base depends on the piece count: piece00, piece16
						// or piece31.
						m_JS_PieceMapImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece00_1 + m_byPisFlag[m_nSelPicture]);
					    m_JS_PieceMapWhiteImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece00_2 + m_byPisFlag[m_nSelPicture]);
					}
					else 
					if (m_byPisCount[m_nSelPicture] == 1)
					{
						m_JS_PieceMapImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece16_1 + m_byPisFlag[m_nSelPicture]);
					    m_JS_PieceMapWhiteImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece16_2 + m_byPisFlag[m_nSelPicture]);
					}
					else
					{
						m_JS_PieceMapImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece31_1 + m_byPisFlag[m_nSelPicture]);
					    m_JS_PieceMapWhiteImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece31_2 + m_byPisFlag[m_nSelPicture]);
					}
				}
				// Needs either m_bCapureFlag set or m_nSelPicture in 0..23. Otherwise the picture
				// and piece maps left from an earlier load are used, and the piece-count checks
				// below index m_byPisCount with m_nSelPicture.
				Bitmap imgSplit = Bitmap.createBitmap( m_JS_PicureImg.getWidth(), m_JS_PicureImg.getHeight(), Bitmap.Config.ARGB_8888);
				// Centres the piece map across the picture. For example, a 480-wide picture and a
				// 400-wide map give 40.
				int xSpace = (m_JS_PicureImg.getWidth() - m_JS_PieceMapImg.getWidth())/2;
				int ySpace;
				// Vertical offset of the piece map: 23 for the 48-piece layout, 41 for the 20- and
				// 80-piece layouts and for captured pictures.
				if (m_bCapureFlag)
					ySpace = 41;
				else
				{
					if ( m_byPisCount[m_nSelPicture]  == 1)
						ySpace = 23;
					else
						ySpace = 41;
				}
				// The white outline map is drawn over a copy of the picture, and pieces are cut
				// from this combined image.
				Canvas can = new Canvas( imgSplit );
				can.drawBitmap( m_JS_PicureImg,0,0,null );
				can.drawBitmap( m_JS_PieceMapWhiteImg,xSpace,ySpace,null );

				m_SpriteList.clear();
				int nCount;
				if (m_bCapureFlag)
				{
					// Columns x rows must equal nCount (5x4=20, 8x6=48, 10x8=80), because the loop
					// below reads m_JS_PieceImg up to nCount.
					m_JS_PieceImg =  makePieceFrameBuffer(imgSplit, m_JS_PieceMapImg, xSpace, ySpace, 5, 4);
  					nCount = 20;
				}
				else
				{
					// m_byPisCount 0, 1 and any other value mean 20, 48 and 80 pieces, the same
					// order as m_MAIN_PisType.
					if (m_byPisCount[m_nSelPicture] == 0){
						m_JS_PieceImg =  makePieceFrameBuffer(imgSplit, m_JS_PieceMapImg, xSpace, ySpace, 5, 4);
	  					nCount = 20;
					}else if (m_byPisCount[m_nSelPicture] == 1){
						m_JS_PieceImg =  makePieceFrameBuffer(imgSplit, m_JS_PieceMapImg, xSpace, ySpace, 8, 6);
	  					nCount = 48;
					}else{
						m_JS_PieceImg =  makePieceFrameBuffer(imgSplit, m_JS_PieceMapImg, xSpace, ySpace, 10, 8);
	  					nCount = 80;
					}
				}
				// imgSplit is recycled once the pieces are cut, so it must not be drawn or read
				// after this.
				imgSplit.recycle();
				
				m_pisSprite = new sprite[nCount];
				for(i = 0; i < nCount; i ++)
				{
					m_pisSprite[i] = new sprite(m_JS_PieceImg[i], i);

					// Start positions come from the LOC_PIS_INFO row for this piece count. Each
					// row needs at least nCount entries.
					if (nCount == 20){
						m_pisSprite[i].setPosition(CPicInfo.LOC_PIS_INFO[0][i][0], CPicInfo.LOC_PIS_INFO[0][i][1]);
					}else if (nCount == 48){
						m_pisSprite[i].setPosition(CPicInfo.LOC_PIS_INFO[1][i][0], CPicInfo.LOC_PIS_INFO[1][i][1]);
					}else{
						m_pisSprite[i].setPosition(CPicInfo.LOC_PIS_INFO[2][i][0], CPicInfo.LOC_PIS_INFO[2][i][1]);
					}
					
					m_SpriteList.add(m_pisSprite[i]);
				}
				// Only the array reference is dropped; the piece bitmaps stay referenced by the
				// sprites in m_pisSprite.
				m_JS_PieceImg = null;
				m_nPlayMaxPisCnt = nCount;
				
				m_JS_BackShImg = new Bitmap[4];
				m_JS_BackShImg[0] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.grad_shadow_top);
				m_JS_BackShImg[1] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.grad_shadow_bottom);
				m_JS_BackShImg[2] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.grad_shadow_left);
				m_JS_BackShImg[3] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.grad_shadow_right);
				m_JS_BtmShImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pause_shodow);
				// 나가기 창 로드
				m_DlgSprite = new sprite(R.drawable.dlg_exit, R.drawable.dlg_exit);
			    m_DlgSprite.setPosition(41.5f, 620.0f);

				m_JS_YesBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_yes);
			    m_JS_NoBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_no);
				
			    // Side Line
			    if (m_bCapureFlag)
			    {
			    	m_JS_BackLineImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.line_20);
			    	m_JS_MidSkinImg = BitmapFactory.decodeResource(getContext().getResources(), RAND_PAPER[nRand]);
			    }
			    else
			    {
			    if (m_byPisCount[m_nSelPicture]  == 0)
				{
					m_JS_BackLineImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.line_20);
					m_JS_MidSkinImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pisimg00 + m_byPisFlag[m_nSelPicture]);
				}
				else
				if (m_byPisCount[m_nSelPicture] == 1)
				{
					m_JS_BackLineImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.line_48);
					m_JS_MidSkinImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pisimg16 + m_byPisFlag[m_nSelPicture]);
				}
				else
				{
					m_JS_BackLineImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.line_80);
					m_JS_MidSkinImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pisimg31 + m_byPisFlag[m_nSelPicture]);
				}
				} 
				m_JS_StartTipImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dlg_starttip);

				m_JS_BtmSkinImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.skin_bottom);
				m_DownSkinSprite = new sprite(m_JS_BtmSkinImg,R.drawable.skin_bottom);
				m_DownSkinSprite.setPosition(0.0f, 628.0f);
				
				if (m_JS_TopSkinImg == null)
					m_JS_TopSkinImg = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.skin_top);
				m_UpSkinSprite = new sprite(m_JS_TopSkinImg,R.drawable.skin_top);
				m_UpSkinSprite.setPosition(0,0);

				// Reuses the button bitmaps when the chooser already loaded them.
				if (m_MAIN_SoundBtnImg == null)
				m_MAIN_SoundBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_sound);
				if (m_MAIN_VibBtnImg == null)
				m_MAIN_VibBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_vibe);
				if (m_MAIN_CanBtnImg == null)
				m_MAIN_CanBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_exit);
				m_JS_StopImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_stop);
				m_JS_PauseImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pause);

				m_JS_ClearImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.txt_clear);
				m_INT_TapScreenImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.taptoscreen);

				m_JS_NumberImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.txt_timenum);
				m_JS_TimeImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.txt_time);

				m_timeSprite = new sprite(R.drawable.dlg_timealram, R.drawable.dlg_timealram);
			    m_timeSprite.setPosition(126.0f, -106.0f);
			    m_JS_AlarmNumImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dlg_timealram_num);

			    // Artist info exists only for the built-in pictures, not for captured ones.
			    if (!m_bCapureFlag)
			    if (m_nSelPicture < 24 && m_nSelPicture >= 0)
			    {
				m_MAIN_ArtistImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.artist00+m_nSelPicture);
			    }		
				
			    // The true argument is passed for the gameplay track started here.
			    snd_mediaPlay(R.raw.s2,true);
				break;
			}		
		}
	}
}
