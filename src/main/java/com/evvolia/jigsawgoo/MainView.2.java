package com.evvolia.jigsawgoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public static int m_nState = -1;
    public static String m_strCaPicture = null;
    public static Bitmap m_JS_CaPictureImg = null;
    public static boolean m_bCapureFlag = false;
    public static SurfaceHolder m_holder = null;

	public final String 	IMG_NOTEXIST = "NONE";
	public final int		W_PLAY  = 480;
	public final int		H_PLAY  = 800;
	public float			W_SCALE = 1.0f;
	public float			H_SCALE = 1.0f;

	public final int		LT = 1;
	public final int		RT = 2;
	public final int		LB = 3;
	public final int		RB = 4;
	public final int		CR = 5;
		
	public final int		TOUCH_NONE = 0;
	public final int		TOUCH_DOWN = 1;
	public final int		TOUCH_MOVE = 2;
	public final int		TOUCH_UP   = 3;

	public	float			m_fTouchX = -1;
	public	float			m_fTouchY = -1;
	
	public int m_nTimeCnt = 0;
	public int m_nAniTimeCnt = 0;
		
	static Context g_Context = null;
	public boolean m_bTitleSound = false;
	static JigsawGalaxyFree g_Jigsaw   = null;
	public Paint		m_Paint = null;
	
	public int [] m_nWheelAngle = new int[14];
	public final byte INTRO_NONE = 0;
	public final byte INTRO_ROUND_WHEEL = 1;
	public final byte INTRO_DOOR_MOVE = 2;
	public final byte INTRO_DOOR_MOVE_END = 3;
	public boolean m_bLogoView = false;
	
	public Bitmap m_INT_moreBackgroundImg = null;
	public Bitmap m_INT_moreBtnOnImg  = null;
	public Bitmap m_INT_moreBtnOffImg = null;
	public Bitmap m_INT_moreGameOnImg = null;
	public Bitmap m_INT_moreGameOffImg = null;
	public boolean m_bMoreClick = false;
	public boolean m_bGameClick = false;
	public Bitmap m_INT_moreArrow = null;
	public Bitmap [] m_INTmoreGameImg = new Bitmap[4];
	public String [] m_strMoreGame = new String[4];
	public boolean m_bMoreActivity = false;
	public boolean m_bCarActivity = false;
	public boolean m_bGalleryActivity = false;
	
	/**
	 * RAND_PIS, RAND_SHW and RAND_PAPER are index-aligned, each holding 12 entries (the 20, 48 and
	 * 80 sets, types 1 to 4). The same index must pick the matching piece, shadow and paper, so
	 * their order has to change together.
	 */
	final int [] RAND_PIS = {R.drawable.piece_20_t1_1,R.drawable.piece_20_t2_1,R.drawable.piece_20_t3_1,R.drawable.piece_20_t4_1,
							 R.drawable.piece_48_t1_1,R.drawable.piece_48_t2_1,R.drawable.piece_48_t3_1,R.drawable.piece_48_t4_1,
							 R.drawable.piece_80_t1_1,R.drawable.piece_80_t2_1,R.drawable.piece_80_t3_1,R.drawable.piece_80_t4_1};
	final int [] RAND_SHW = {R.drawable.shadow_20_t1_1,R.drawable.shadow_20_t2_1,R.drawable.shadow_20_t3_1,R.drawable.shadow_20_t4_1,
							 R.drawable.shadow_48_t1_1,R.drawable.shadow_48_t2_1,R.drawable.shadow_48_t3_1,R.drawable.shadow_48_t4_1,
							 R.drawable.shadow_80_t1_1,R.drawable.shadow_80_t2_1,R.drawable.shadow_80_t3_1,R.drawable.shadow_80_t4_1};
	final int [] RAND_PAPER = {R.drawable.paper_20_t1_1,R.drawable.paper_20_t2_1,R.drawable.paper_20_t3_1,R.drawable.paper_20_t4_1,
			R.drawable.paper_48_t1_1,R.drawable.paper_48_t2_1,R.drawable.paper_48_t3_1,R.drawable.paper_48_t4_1,
			R.drawable.paper_80_t1_1,R.drawable.paper_80_t2_1,R.drawable.paper_80_t3_1,R.drawable.paper_80_t4_1};

	boolean m_bReplace = false;
		
	/******************************************
	 * 인트로 리소스
	 ******************************************/
	public Bitmap m_INT_BackgroundImg = null;
	public Bitmap m_INT_GuideImg = null;
	public Bitmap m_INT_PieceLImg = null;
	public Bitmap m_INT_PieceRImg = null;
	
	public Bitmap m_INT_TitleImg = null;
	public Bitmap m_INT_TitleWhImg = null;
	
	public Bitmap [] m_INT_WheelImg   = null;
	public Bitmap     m_INT_LoadingImg  = null;
	public Bitmap     m_INT_TapScreenImg  = null;
	public Bitmap     m_INT_DecoLineImg  = null;
	public sprite     m_INT_DoorBtmSprite = null;
	public sprite     m_INT_DoorTopSprite = null;
	public Bitmap     m_INT_AniExitEvvoliaCall = null;
	
	public final int WHEEL1_X    = 189;
	public final int WHEEL1_Y    = 126;
	public final int WHEEL2_1_X  = 324;
	public final int WHEEL2_1_Y  = 331;
	public final int WHEEL2_2_X  = 283;
	public final int WHEEL2_2_Y  = 378;
	public final int WHEEL3_X    = 243;
	public final int WHEEL3_Y    = 6;
	public final int WHEEL4_X    = 145;
	public final int WHEEL4_Y    = 452;
	public final int WHEEL5_X    = 150;
	public final int WHEEL5_Y    = 631;
	public final int WHEEL6_X	 = 58;
	public final int WHEEL6_Y	 = 362;
	public final int WHEEL7_X	 = 103;
	public final int WHEEL7_Y	 = 623;
	public final int WHEEL8_X    = 417;
	public final int WHEEL8_Y    = 92;
	/**
	 * A negative X leaves part of the wheel off the left edge.
	 */
	public final int WHEEL9_X    = -30;
	public final int WHEEL9_Y    = 484;
	public final int WHEEL10_X	 = 276;
	public final int WHEEL10_Y	 = 203;
	public final int WHEEL11_X	 = 32;
	public final int WHEEL11_Y	 = 665;
	public final int WHEEL12_X	 = 330;
	public final int WHEEL12_Y	 = 491;
	public final int WHEEL13_X	 = -112;
	public final int WHEEL13_Y	 = 84;
	
	public final int TITLE_R_X    = 43;
	public final int TITLE_R_Y    = 149;
	
	/**
	 * Each Y2 door position mirrors its Y1 position. The top door is mirrored about 0 (214.5 to
	 * -214.5) and the bottom door about the 800 screen height (578.5 + 1021.5 = 1600), so both
	 * doors end fully off-screen.
	 */
	public final float TITLE_DOOR_TOP_Y1 = 214.5f;
	public final float TITLE_DOOR_BTM_Y1 = 578.5f;
	public final float TITLE_DOOR_TOP_Y2 = -214.5f;
	public final float TITLE_DOOR_BTM_Y2 = 1021.5f;
	
	public byte  m_bRoundWheelStart = 0;
	public boolean m_bDestory  = false;
	public boolean m_bFirstTitle = true;
		
	/**************************************************
	 * 메인 리소스
	 **************************************************/
	public Bitmap m_MAIN_SideImg = null;
	public Bitmap m_MAIN_BackShadeImg = null;
	public Bitmap m_MAIN_DescBoardImg = null;
	public Bitmap m_MAIN_ArtistImg = null;
	public Bitmap m_MAIN_SoundBtnImg = null;
	public Bitmap m_MAIN_VibBtnImg = null;
	public Bitmap m_MAIN_CanBtnImg = null;
	public Bitmap m_MAIN_ClearMarkImg = null;
	public Bitmap m_MAIN_HelpBtnImg = null;
	public Bitmap m_MAIN_PageMarkImg = null;
	public Bitmap [] m_MAIN_ViewImg   = null;
	public Bitmap [] m_MAIN_PisType   = null;
	public Bitmap m_MAIN_CarmeraImg = null;
	public Bitmap m_MAIN_ImgOpenImg = null;	
	
	/**************************************************
	 * 도움말 리소스
	 **************************************************/
	public final byte MAIN_NONE		        = 0;
	
	public sprite m_MAIN_HelpDlgSprite = null;
	
	/********************************************************
	 * 초기화
	 ********************************************************/    
	
	public MainView(Context context) {
		super(context);

		m_MAIN_HelpDescSprite = null;
		MAIN_ERROR_X = 42;
		MAIN_ERROR_Y = 300;
		MAIN_MOVE_ING = 1;
		MAIN_MOVE_END = 2;
		MAIN_MOVE_NONE = 3;
		MAIN_DLGVIEW_ING = 4;
		MAIN_DLGVIEW = 5;
		MAIN_DLGVIEWCANCEL_ING = 6;
		MAIN_VIEW_ING = 7;
		MAIN_VIEW_END = 8;
		MAIN_HELPVIEW_ING = 9;
		MAIN_HELPVIEW = 10;
		MAIN_HELPVIEWCANCEL_ING = 11;
		MAIN_HELP_PAGING = 12;
		MAIN_DLETE_VIEW = 14;
		MAIN_DLGGAME_START = 20;

		SOUND_BTN_X = 61;
		SOUND_BTN_Y = 86;
		VIBE_BTN_X = 122;
		CANCEL_BTN_X = 379;
		BTN_WIDTH = 40;
		BTN_HEIGHT = 41;
		CLEARMARK_WIDTH = 46;
		CLEARMARK_HEIGHT = 46;
		CLEARMARK_CNT = 5;

		// This holds 48 frame values, each in the range 0 to 4.
		m_nAniCnt = new int[] { 0,3,4,1,2,4,1,3,2,0 ,2,3,1,4,0,3,2,3,1,3 ,4,0,2,4,1,3,0,1,4,2 ,1,4,2,3,1,0,2,3,4,1 ,2,1,3,0,1,2,0,3};

		DLG_START_X = 41;
		// A negative start Y places the dialog above the screen, and DLG_VIEW_Y is its shown
		// position.
		DLG_START_Y = -293;
		DLG_VIEW_Y = 486;
		DLG_PIC_X = 60;
		DLG_PIC_Y = 78;
		DLG_GAME_BTN_X = 201;
		DLG_GAME_BTN_Y = 142;
		DLG_VIEW_BTN_X = 201;
		DLG_VIEW_BTN_Y = 191;
		DLG_CANCEL_BTN_X = 267;
		DLG_CANCEL_BTN_Y = 23;
		DLG_NUM_X = 250;
		DLG_NUM_Y = 110;
		DLG_NUM_WIDHT = 9;
		DLG_NUM_HEIGHT = 12;
		DLG_PIS_FLAG_X = 67;
		DLG_PIS_FLAG_Y = 185;
		DLG_PIS_FLAG_W = 101;
		DLG_PIS_FLAG_H = 48;

		HELP_PAGE_WIDTH = 257;
		HELP_PAGE_X = 66;
		HELP_PAGE_Y = 80;
		HELP_PAGE_CLIP_X = 66;
		HELP_PAGE_CLIP_Y = 80;
		HELP_VIEW_Y = 560;

		CAMERA_BTN_X = 15;
		CAMERA_BTN_Y = 750;
		CAMERA_BTN_W = 113;
		CAMERA_BTN_H = 48;
		IMGOPEN_BTN_X = 184;
		IMGOPEN_BTN_Y = 750;
		IMGOPEN_BTN_W = 113;
		IMGOPEN_BTN_H = 48;

		DELDLG_Y = 300;
		DELDLG_OFF_Y = 20;
		DELYES_X = 100;
		DELNO_X = 255;
		DELYES_W = 125;
		DELYES_H = 48;

		RING_BTN_W = 111;
		RING_BTN_H = 42;
		RING_BTN_X = 183;
		RING_BTN_Y = 756;
		RING_NUM_WIDTH = 11;
		RING_NUM_HEIGHT = 16;

		m_byMainState = 0;
		m_nSelPicture = -1;
		m_nSelPicture_prev = -1;
		m_nAlpha = 0;
		OPTION_ON = 1;
		OPTION_OFF = 0;
		m_bySoundOn = 1;
		m_byVibOn = 1;

		m_bSoundBtnClick = false;
		m_bVibBtnClick = false;
		m_bHelpBtnClick = false;
		m_bExitBtnClick = false;
		m_bCanBtnClick = false;
		m_bGameBtnClick = false;
		m_bViewBtnClick = false;
		m_bCameraBtnClick = false;
		m_bImgOpenBtnClick = false;
		m_bRingBtnClick = false;
		m_bYesClick = false;
		m_bNoClick = false;

		TEXT_START_Y = 675;
		m_nTextScrollY = 675;
		// The temporary scroll value starts as a copy of the initial text position (675).
		m_nTmpTextScrolly = m_nTextScrollY;
		m_nTextViewBotY = -100000;
		TXT_SPLIT = 124;
		m_bBackPressed = false;
		m_bStartClick = false;
		m_DlgList = new ArrayList<>();
		m_nMainPage = 0;
		m_strDesc = new String[6];

		m_JS_PicureImg = null;
		m_JS_BackLineImg = null;
		m_JS_TopSkinImg = null;
		m_JS_BtmSkinImg = null;
		m_JS_MidSkinImg = null;
		m_JS_StartTipImg = null;
		m_JS_StopImg = null;
		m_JS_BackShImg = null;
		m_JS_BtmShImg = null;
		m_JS_PauseImg = null;
		m_JS_PieceMapImg = null;
		m_JS_PieceMapWhiteImg = null;
		m_JS_PieceImg = null;
		m_JS_YesBtnImg = null;
		m_JS_NoBtnImg = null;
		m_JS_NumberImg = null;
		m_JS_ClearImg = null;
		m_JS_TimeImg = null;
		m_JS_AlarmNumImg = null;
		m_pisSprite = null;
		m_nBtmPisCnt = 0;

		GAME_PICTURE_Y = 34;
		GAME_EDGE_X = 24;
		GAME_20_EDGE_Y = 75;
		GAME_48_EDGE_Y = 57;
		GAME_BTM_PIS_DX = 130;
		GAME_BTM_PIS_EG_DX = 10;
		GAME_BTM_PIS_Y = 715;
		GAME_BTM_PIS_LIMIT_Y = 660;
		GAME_PIS_LIMIT_Y = 60;

		YES_BTN_WIDTH = 124;
		YES_BTN_HEIGHT = 47;
		YES_BTN_X = 68;
		YES_BTN_Y = 105;
		NO_BTN_X = 204;
		ALARM_X = 126;
		ALARM_DY = 214;
		PLAY_NUM_WIDTH = 26;
		PLAY_NUM_HEIGHT = 30;
		CLAER_WIDTH = 134;
		CLEAR_HEIGHT = 37;

		GAME_INIT = 0;
		GAME_PIS_SHAKING = 1;
		GAME_PLAY = 2;
		GAME_PLAY_PAUSE_ING = 3;
		GAME_PLAY_PAUSE_VIEW = 4;
		GAME_PLAY_PAUSE_RETURN = 5;
		GAME_PLAY_CANCEL_VIEW = 6;
		GAME_PLAY_CANCEL_RETURN = 7;
		GAME_END_VIEW_ING1 = 10;
		GAME_END_VIEW_ING2 = 11;
		GAME_END_VIEW_END = 15;
		GAME_END_VIEW_DESCING = 16;
		GAME_END_VIEW_DESC = 17;

		ONE_MINUTE = 60000;

		m_lStartTime = 0L;
		m_lPauseTime = 0L;
		m_lPauseStart = 0L;
		m_nPlayTime = 0;
		// Both alarm times start at ONE_MINUTE (60000 ms).
		m_nAlarmTime = 60000;
		m_nTmpAlarmTime = 60000;
		m_byAlarmCnt = 0;
		m_nAlarmCnt = 0;

		m_UpSkinSprite = null;
		m_DownSkinSprite = null;
		m_DlgSprite = null;
		m_timeSprite = null;

		m_nGameState = 0;
		// The old game state starts equal to the current one.
		m_nOldGameState = m_nGameState;

		// This is sized for 80 entries, the largest of the 20, 48 and 80 piece sets.
		m_sortArray = new int[80];
		m_nSelPisIdx = -1;
		m_nPlayMaxPisCnt = 0;
		m_nPicStartIdx = 0;
		m_bShaking = false;
		m_nStartShakingIdx = 0;
		m_bSort = false;
		m_nBtmPisMove = 0;
		m_nMidSkinY = 0;
		m_bYesBtnClick = false;
		m_bNoBtnClick = false;

		SOUND_MAX = 8;
		m_soundPool = null;
		m_sndPlay = null;
		m_sndbuf = null;
		m_Vibrator = null;

		m_touchFlag = 0;
		m_fBeginTouchX = 0.0f;
		m_fBeginTouchY = 0.0f;
		m_fTmpTouchX = 0.0f;
		m_fTmpTouchY = 0.0f;
		m_fCurTouchX = 0.0f;
		m_fCurTouchY = 0.0f;
		m_fSelPisX = 0.0f;
		m_fSelPisY = 0.0f;
		m_fDiffX = 0.0f;
		m_fDiffY = 0.0f;

		// The back buffer has the fixed logical size W_PLAY x H_PLAY (480 x 800), so drawing uses
		// play coordinates no matter what the device resolution is.
		m_BackBuffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		m_BackCanvas = new Canvas(m_BackBuffer);
		g_Canvas = null;

		frames_ = 0;
		accumDt_ = 0.0f;
		frameRate_ = 0.0f;
		lastUpdate_ = 0L;
		dt = 0.0f;
		nextDeltaTimeZero_ = false;

		g_Context = context;
		// The context must be a JigsawGalaxyFree, or this cast throws ClassCastException.
		g_Jigsaw  = (JigsawGalaxyFree)context;

		// m_holder is static, so a newer MainView replaces the holder that an older one stored.
		// addCallback routes the surface lifecycle calls to this instance.
		m_holder = getHolder();
		m_holder.addCallback(this);
		
		// 진동 설정
		m_Vibrator = (Vibrator) g_Context.getSystemService(Context.VIBRATOR_SERVICE);
		
		// If the files directory cannot be resolved, the path falls back to a bare relative file
		// name.
		try {
			m_strCaPicture = g_Jigsaw.getFilesDir().getPath() + "/MobiCapture.jpg";
		} catch (Exception e) {
			m_strCaPicture = "MobiCapture.jpg";
		}
		
		// The capture path runs only when a state was already stored and a captured picture
		// exists, since both are static and outlive this view. It loads resource set 11 and starts
		// the game at GAME_INIT, instead of set 1 for the intro.
		if(MainView.m_nState != -1 && m_JS_CaPictureImg != null) {
			initialize();

			// This is set before message 103 is posted, so the handler already sees capture mode.
			m_bCapureFlag = true;
			
			 Message msg = Message.obtain(
    				g_Jigsaw.mHandler, 103);
    		
    		g_Jigsaw.mHandler.sendMessage(msg);
		// Resource set 11 and stage 11 must be used as a matching pair.
		load_resource(11, g_Context);
        stage_reset(11);
        m_nGameState = GAME_INIT;
		}
		else  {
			m_bCapureFlag = false;
			initialize();
			
			m_bMoreClick = false;
			m_bGameClick = false;
			
			// Resource set 1 and stage 1 must be used as a matching pair, like 11 above.
			load_resource(1, g_Context);
        	stage_reset(1);
		}
		        
        // Both focus flags are needed so the view can take focus and receive key events while in
        // touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);  
	}
}
