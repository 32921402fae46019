/*
 * Runs the whole jigsaw game on one SurfaceView. A game thread, started in surfaceCreated, repeats
 * every 20 ms: it handles the touch that onTouchEvent recorded, advances the current screen's
 * logic in timer_perform, and draws into a fixed 480x800 back buffer that is then stretched onto
 * the real screen. m_nState picks the title (1), picture-selection (2) or play (11) screen. A
 * screen switch runs release_resource for the old number, load_resource for the new one, then
 * stage_reset. Inside each screen, m_byMainState and m_nGameState are numeric state machines
 * stepped by the timer and the touch handlers, while sprites glide through moveTo and
 * spriteAnimation. Options and best times persist in a private file, and many steps post numbered
 * messages to the activity's handler.
 */
package com.evvolia.jigsawgoo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Implements both Runnable and SurfaceHolder.Callback. Surface callbacks arrive on the UI thread,
 * so if run() executes on its own thread, any field both of them touch is read and written from
 * two threads.
 *
 * Surface view that owns the game's bitmaps, sprites and sound players. Bitmaps are released in
 * groups keyed by the same numbers held in m_nState.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	/**
	 * Size of the record save_gameInfo writes. Only the first 98 bytes carry data: 2 option bytes
	 * plus 24 four-byte times (2 + 96). The remaining bytes are written as zeros.
	 */
	public static final int GAME_INFO_SIZE = 198;
	static final long GAME_SPEED = 20L;

	// 조각 정보 상태
	static final int PIS_INFO_INIT = 0;
	/**
	 * sprite.state uses these same numbers as literals. goLocation sets 1 when a piece lands on
	 * its own slot and 2 when it lands anywhere else, and 0 marks a piece lying in the bottom
	 * tray.
	 */
	static final int PIS_INFO_MATCH = 1;
	static final int PIS_INFO_MISMATCH = 2;

	// 조각 이동 상태
	static final int PIS_MOVE_FREE = 2;
	static final int PIS_MOVE_NONE = 0;
	static final int PIS_MOVE_SEL = 1;

	/**
	 * Opened only through openFileInput and openFileOutput, so the name is resolved inside the
	 * app's private files directory rather than as a filesystem path.
	 */
	public static final String SAVE_FILE_NAME = "mobi_Jigsaw.sav";

	// 화면 상태
	public static final int ST_JIGSAW_PLAY = 11;
	/**
	 * These are the values of m_nState. doDraw only has branches for ST_TITLE, ST_MAIN and
	 * ST_JIGSAW_PLAY, so with any other value the frame posts the back buffer unchanged.
	 */
	public static final int ST_LOGO = 0;
	public static final int ST_MAIN = 2;
	public static final int ST_NONE = -1;
	public static final int ST_TITLE = 1;

	/**
	 * Best completion time in milliseconds for each of the 24 built-in pictures. A value of 0
	 * means not cleared: drawMain then shows no clear mark, and a tap on that thumbnail starts the
	 * game directly instead of opening the picture dialog.
	 */
	public static int[] m_nGameTime = new int[24];
	/**
	 * A byte holds at most 127, which still fits the 20 and 48 piece counts named at
	 * m_nPlayMaxPisCnt.
	 *
	 * Indexes the first dimension of CPicInfo.LOC_PIS_INFO for each picture; entry 0 is used
	 * for captured pictures.
	 */
	public static byte[] m_byPisCount = new byte[24];
	/**
	 * Shape variant 0..3 per picture, chosen at random in initialize. It is added to base resource
	 * ids such as piece00_1 and pisimg00, and selects a 101-pixel column of the info strip, so
	 * each base must be followed by three more consecutive ids.
	 */
	public static byte[] m_byPisFlag = new byte[24];

	/**
	 * Real view size in pixels, copied from the activity by init_xy; doDraw stretches the back
	 * buffer to exactly this rectangle.
	 */
	public static int W_LCD = 0;     // LCD 가로 사이즈
	public static int H_LCD = 0;     // LCD 세로 사이즈

	/**
	 * Offset added by every drawImage overload and by the text drawing. init_xy sets both to 0, so
	 * the 480x800 layout starts at the back buffer's top-left corner.
	 */
	public static int m_sx = 0;
	public static int m_sy = 0;
	/**
	 * Center of the 480x800 logical area, set by init_xy.
	 */
	public static int m_cx = 0;
	public static int m_cy = 0;   
	/**
	 * Logical bottom edge, used with bottom-left anchoring for shadows and skins. init_xy sets it
	 * to 800, the same as H_PLAY.
	 */
	public static int H_REAL = 0;

	/**
	 * Starts at ST_NONE, so no screen is active until a state is set.
	 */
	public static int m_nState = ST_NONE;
	/**
	 * Reused by run(): first it holds the frame's start time, then the milliseconds left to sleep.
	 * initialize resets it.
	 */
	public static long m_lTime = 0L;
	/**
	 * While true, run() still locks and posts the canvas each frame but skips touch handling, the
	 * timer and drawing.
	 */
	public static boolean m_bCall = false;
	public static boolean m_bDownLoad = false;

	// 카메라 / 갤러리 그림
	public static String m_strCaPicture = null;
	/**
	 * The 480x640 picture produced by cameraProc or loadImageProc. load_resource(11) hands it to
	 * m_JS_PicureImg. release_resource(11) only nulls it, because the recycle of m_JS_PicureImg
	 * already covers this same bitmap when a captured game was played.
	 */
	public static Bitmap m_JS_CaPictureImg = null;
	/**
	 * Raised once a captured or picked picture is decoded. The main-screen timer consumes it while
	 * m_byMainState is 0 or 2 and starts a game with that picture.
	 */
	public static boolean m_bCaReleaseFlag = false;
	/**
	 * Gate for the camera and gallery requests. A launch clears it; stage_reset or a failed decode
	 * sets it again, so only one request is outstanding at a time.
	 */
	public static boolean m_bCapure = true;
	/**
	 * True while the game uses a captured picture. It changes which bitmaps load_resource(11)
	 * picks, forces the 20-piece layout in goLocation, and makes the clear screen return to the
	 * menu instead of showing a description.
	 */
	public static boolean m_bCapureFlag = false;
	public static Camera m_camera = null;
	
	/**
	 * Loop flag for run(). surfaceCreated sets it before starting the thread, and surfaceDestroyed
	 * clears it before joining.
	 */
	public static boolean m_Run = false;
	/**
	 * Static, so all MainView instances share it; run() also synchronizes on it around each
	 * frame's update and draw.
	 */
	public static SurfaceHolder m_holder = null;
	/**
	 * Static. surfaceCreated starts a thread only when this is null, and surfaceDestroyed nulls it
	 * after the join, so at most one game thread runs.
	 */
	private static Thread m_thread = null;
	/**
	 * Both are set in the constructor from the same context. g_Jigsaw is that context cast to
	 * JigsawGalaxyFree, so the view must be created by that activity or the cast throws.
	 */
	static Context g_Context = null;
	static JigsawGalaxyFree g_Jigsaw = null;
	/**
	 * A separate paint, so the pause shadow's alpha of 100 does not change m_Paint, whose alpha
	 * the fades and piece drawing rely on.
	 */
	public Paint m_OtherPaint;

	/**
	 * Filled by search_pis: the x positions and piece numbers of the leftmost and rightmost tray
	 * pieces (state 0). Both indexes are -1 when the tray is empty.
	 */
	float m_fLeftPos;
	float m_fRightPos;
	int m_nLeftIdx;
	int m_nRightIdx;

	/**
	 * Running baseline of the next description line while drawing. It starts at m_nTextScrollY and
	 * grows by 20 for each line, whether or not that line was visible.
	 */
	public int m_nTextViewY;

	/**
	 * Holds the 24 thumbnail sprites on the main screen and the piece sprites during play. List
	 * order is draw order, so moving a sprite to the end draws it on top, and on the main screen a
	 * sprite's list position is also its picture number.
	 */
	ArrayList<sprite> m_SpriteList = new ArrayList<>();

	public final String IMG_NOTEXIST = "NONE";

	/**
	 * Fixed logical resolution. The back buffer has this size, all coordinates in this class are
	 * in these units, and W_SCALE and H_SCALE map them to the screen.
	 */
	public final int W_PLAY = 480;						// PLAY 화면 가로
	public final int H_PLAY = 800;						// PLAY 화면 세로

	/**
	 * Screen pixels per logical pixel, set by init_xy. onTouchEvent divides by these; for a
	 * 960x1600 view both are 2, so a touch at 480,800 becomes 240,400.
	 */
	public float W_SCALE = 1.0f;   
	public float H_SCALE = 1.0f;  
	
	/**
	 * Anchor codes accepted by drawImage: 1 to 4 name corners and any other value centers the
	 * image. Call sites pass the numbers directly.
	 */
	public final int LT = 1;	// 왼쪽 상단
	public final int RT = 2;	// 오른쪽 상단
	public final int LB = 3;	// 왼쪽 하단
	public final int RB = 4;	// 오른쪽 하단 
	public final int CR = 5;	// 중앙
	
	/**
	 * Values of m_touchFlag. onTouchEvent records the latest action on the UI thread, and
	 * touch_Proc consumes it on the game thread.
	 */
	public final int TOUCH_NONE = 0; 			// 터치 없음
	public final int TOUCH_DOWN = 1; 			// 터치 다운
	public final int TOUCH_MOVE = 2; 			// 터치 무브
	public final int TOUCH_UP = 3; 				// 터치 업

	/**
	 * Last touch position already divided by the scale, so it is in 480x800 units. It is written
	 * on the UI thread and read by touch_Proc.
	 */
	public float m_fTouchX = -1;
	public float m_fTouchY = -1;

	/**
	 * Frame counter that timer_perform increments every frame on the title, main and play screens.
	 * Animations and delayed actions key off particular values; for example, the gallery opens
	 * when it reaches 3 after a touch resets it to 0.
	 */
	public int m_nTimeCnt;
	/**
	 * Title-screen counter. Opening the exit dialog resets it, and the more-games request fires
	 * when it reaches 2.
	 */
	public int m_nAniTimeCnt;

	/**
	 * Set once the title music has started, so the timer does not restart the looping track every
	 * frame.
	 */
	public boolean m_bTitleSound;

	/************************************* 공용  ****************************************/
	public Paint m_Paint;


	/************************************* 인트로 ****************************************/
	public boolean m_bLogoView;						// 로고화면 on/off
	public Bitmap m_INT_moreBackgroundImg;			// 더보기 화면  백그라운드
	public Bitmap m_INT_moreBtnOnImg;				// 더보기 바른 버튼
	public Bitmap m_INT_moreBtnOffImg;				// 더보기 바른 버튼 Off
	public Bitmap m_INT_moreGameOnImg;				// 더보기 마루이 버튼
	public Bitmap m_INT_moreGameOffImg;				// 더보기 마루이 버튼 Off
	public Bitmap m_INT_moreArrow;					// 더보기 Arrow
	
	/**
	 * Pressed-state flags for the two buttons drawn by drawLogo; onTouchEnd clears both in the
	 * logo state.
	 */
	public boolean m_bMoreClick;					// 더보기 버튼 클릭
	public boolean m_bGameClick;					// 외화 버튼 클릭
	
	public Bitmap[] m_INTmoreGameImg = new Bitmap[4];				// 외화 게임 이미지 
	public String[] m_strMoreGame = new String[4];					// 외화 어플 URL

	/**
	 * Requests to open another screen, set by touch handling and consumed by timer_perform on a
	 * fixed tick (2 or 3) after m_nTimeCnt is reset. The launch therefore happens a few frames
	 * after the touch.
	 */
	public boolean m_bMoreActivity;					// 더보기 화면
	public boolean m_bCarActivity;					// 카메라 화면
	public boolean m_bGalleryActivity;				// 갤로리 화면
	
	/**
	 * Captured pictures use one of the first four entries, picked by nRand 0..3 in
	 * load_resource(11). The same nRand indexes RAND_SHW and RAND_PAPER, so the map, its overlay
	 * and the board paper stay matched.
	 */
	final int[] RAND_PIS = {R.drawable.piece_20_t1_1,R.drawable.piece_20_t2_1,R.drawable.piece_20_t3_1,R.drawable.piece_20_t4_1,
							 R.drawable.piece_48_t1_1,R.drawable.piece_48_t2_1,R.drawable.piece_48_t3_1,R.drawable.piece_48_t4_1,
							 R.drawable.piece_80_t1_1,R.drawable.piece_80_t2_1,R.drawable.piece_80_t3_1,R.drawable.piece_80_t4_1};
	final int[] RAND_SHW = {R.drawable.shadow_20_t1_1,R.drawable.shadow_20_t2_1,R.drawable.shadow_20_t3_1,R.drawable.shadow_20_t4_1,
							 R.drawable.shadow_48_t1_1,R.drawable.shadow_48_t2_1,R.drawable.shadow_48_t3_1,R.drawable.shadow_48_t4_1,
							 R.drawable.shadow_80_t1_1,R.drawable.shadow_80_t2_1,R.drawable.shadow_80_t3_1,R.drawable.shadow_80_t4_1};
	final int[] RAND_PAPER = {R.drawable.paper_20_t1_1,R.drawable.paper_20_t2_1,R.drawable.paper_20_t3_1,R.drawable.paper_20_t4_1,
			R.drawable.paper_48_t1_1,R.drawable.paper_48_t2_1,R.drawable.paper_48_t3_1,R.drawable.paper_48_t4_1,
			R.drawable.paper_80_t1_1,R.drawable.paper_80_t2_1,R.drawable.paper_80_t3_1,R.drawable.paper_80_t4_1};

	/**
	 * Set when leaving a game. doDraw stops drawing while it is set, and once m_nTimeCnt passes 20
	 * timer_perform releases the play resources and returns to the main screen.
	 */
	boolean m_bReplace;

	public Bitmap m_INT_BackgroundImg;		// Intro 배경큰이미지
	public Bitmap m_INT_GuideImg;			// Intro 가이드라인
	public Bitmap m_INT_PieceLImg;			// Intro 왼쪽조각
	public Bitmap m_INT_PieceRImg;			// Intro 오른쪽조각
	public Bitmap m_INT_TitleImg;			// Intro 타이틀
	public Bitmap m_INT_TitleWhImg;			// Intro 타이틀 화이트
	public Bitmap[] m_INT_WheelImg;			// Intro 채조각
	public Bitmap m_INT_LoadingImg;			// Intro 로딩이미지
	public Bitmap m_INT_TapScreenImg;   	// Intro 텝스크린이미지
	public Bitmap m_INT_DecoLineImg;  		// Intro 장식라인
	public sprite m_INT_DoorBtmSprite;	   	// Intro 하단문
	public sprite m_INT_DoorTopSprite;    	// Intro 상단문
	public Bitmap m_INT_AniExitEvvoliaCall; // 전면광고

	/**
	 * drawTitle passes these same coordinates as literals, so moving a wheel means editing the
	 * draw call as well.
	 */
	public final int WHEEL1_X = 189;					// 1번채 이미지 X위치
	public final int WHEEL1_Y = 126;                // 1번채 이미지 y위치 
	public final int WHEEL2_1_X = 324;              // 2번채 이미지 X위치
	public final int WHEEL2_1_Y = 331;              // 2번채 이미지 Y위치    
	public final int WHEEL2_2_X = 283;              // 2번채 이미지 X위치
	public final int WHEEL2_2_Y = 378;              // 2번채 이미지 Y위치 
	public final int WHEEL3_X = 243;                // 3번채 이미지 X위치
	public final int WHEEL3_Y = 6;                // 3번채 이미지 Y위치
	public final int WHEEL4_X = 145;                 // 4번채 이미지 X위치
	public final int WHEEL4_Y = 452;                 // 4번채 이미지 Y위치
	public final int WHEEL5_X = 150;                // 5번채 이미지 X위치
	public final int WHEEL5_Y = 631;                // 5번채 이미지 Y위치
	public final int WHEEL6_X = 58;                // 6번채 이미지 X위치
	public final int WHEEL6_Y = 362;                // 6번채 이미지 Y위치
	public final int WHEEL7_X = 103;                 // 7번채 이미지 X위치
	public final int WHEEL7_Y = 623;                // 7번채 이미지 Y위치
	public final int WHEEL8_X = 417;                // 8번채 이미지 X위치
	public final int WHEEL8_Y = 92;                // 8번채 이미지 Y위치
	public final int WHEEL9_X = -30;                // 9번채 이미지 X위치
	public final int WHEEL9_Y = 484;                // 9번채 이미지 Y위치
	public final int WHEEL10_X = 276;               // 10번채 이미지 X위치
	public final int WHEEL10_Y = 203;               // 10번채 이미지 Y위치
	public final int WHEEL11_X = 32;               // 11번채 이미지 X위치
	public final int WHEEL11_Y = 665;               // 11번채 이미지 Y위치
	public final int WHEEL12_X = 330;                // 12번채 이미지 X위치
	public final int WHEEL12_Y = 491;               // 12번채 이미지 Y위치
	public final int WHEEL13_X = -112;               // 13번채 이미지 X위치
	public final int WHEEL13_Y = 84;               // 13번채 이미지 Y위치
	public final int TITLE_R_X = 43;               // 타이틀 이미지 X위치
	public final int TITLE_R_Y = 149;               // 타이틀 이미지 Y위치
	/**
	 * The doors start centered at Y1 and slide to Y2: 429 up for the top door and 443 down for the
	 * bottom one. timer_perform compares the doors' y with Y2 for exact equality, which works
	 * because spriteAnimation assigns dstY on the last frame.
	 */
	public final float TITLE_DOOR_TOP_Y1 = 214.5f; 		// 상단 문 이미지 Y위치 
	public final float TITLE_DOOR_BTM_Y1 = 578.5f;       // 하단 문 이미지 Y위치    
	public final float TITLE_DOOR_TOP_Y2 = -214.5f; 		// 상단 문 이미지 Y위치 
	public final float TITLE_DOOR_BTM_Y2 = 1021.5f;      // 하단 문 이미지 Y위치 

	/**
	 * Rotation in degrees. Index 0 turns the title ring; the others animate the wheels. Any value
	 * reaching ±360 is reset to 0.
	 */
	public int[] m_nWheelAngle = new int[14];

	/***************	변수	**/
	public final byte INTRO_NONE = 0;
	/**
	 * m_bRoundWheelStart steps through these values as literals. It is 0 until tick 60, 1 while
	 * the ring turns to 45 degrees, 2 for one frame to start the doors, and 3 once the doors are
	 * open, after which a tap leaves the title.
	 */
	public final byte INTRO_ROUND_WHEEL = 1;		// 채 움직이기
	public final byte INTRO_DOOR_MOVE = 2;			// 문 움직이기
	public final byte INTRO_DOOR_MOVE_END = 3;		// 문  Pause

	/*************** 변수라 *******/	
	public byte m_bRoundWheelStart;
	/**
	 * True while the exit dialog is shown on the title. It freezes the wheels, and touches go only
	 * to the dialog's buttons and popup strip.
	 */
	public boolean m_bDestory;
	/**
	 * Only the first title visit plays the ring and door intro. Returning from the main screen
	 * sets this false, so stage_reset starts the title at state 3.
	 */
	public boolean m_bFirstTitle = true;

	/**************************************************************************************
	 *								Main		  										  *
	 *																					  *
	 **************************************************************************************/
	public Bitmap m_MAIN_SideImg;			// Main  스테이지선택 화면 백그라운드 
	public Bitmap m_MAIN_BackShadeImg;		// Main  스테이지선택 배경 아래 쉐도우 
	public Bitmap m_MAIN_DescBoardImg;		// Main  스테이지 선택 프롭 디스크립션 보드 
	public Bitmap m_MAIN_ArtistImg;			// Main  스테이지 선택 화가이미지 
	public Bitmap m_MAIN_SoundBtnImg;		// Main  스테이지 선택 사운드 기능
	public Bitmap m_MAIN_VibBtnImg;			// Main  스테이지 선택 진동 기능
	public Bitmap m_MAIN_CanBtnImg;			// Main  스테이지 초기화 
	public Bitmap m_MAIN_ClearMarkImg;		// Main  스테이지 클리어 마크
	public Bitmap m_MAIN_HelpBtnImg;		// Main  스테이지 도움말 버튼
	public Bitmap m_MAIN_PageMarkImg;		// Main  스테이지 페이지 표시 버튼
	/**
	 * 24 thumbnails indexed like entries 0..23 of m_SpriteList. They are decoded from view00 + i,
	 * so those resources need consecutive ids.
	 */
	public Bitmap[] m_MAIN_ViewImg;			// Main  스테이지 작품이미지
	/**
	 * One strip per piece count, indexed by m_byPisCount. drawMain uses the left 100-pixel half
	 * normally and the right half while that thumbnail is held.
	 */
	public Bitmap[] m_MAIN_PisType;			// Main  스테이지 Ring 이미지
	public Bitmap m_MAIN_CarmeraImg;		// Main  스테이지 카메라 버튼
	public Bitmap m_MAIN_ImgOpenImg;		// Main  스테이지 이미지 가져오는 버튼

	/**
	 * Slides from just above the screen down by 560 when help opens and back up by 560 when it
	 * closes; the timer watches its bMove to change state.
	 */
	public sprite m_MAIN_HelpDlgSprite;
	public sprite m_MAIN_HelpDescSprite;	// Main  스테이지 Help  상세보기 다이얼로그

	public final int MAIN_ERROR_X;		// 스테이지 선택 하단 다이얼 로그 X
	public final int MAIN_ERROR_Y;		// 스테이지 선택 하단 다이얼 로그 Y

	/**************** 변수라 **/
	public final byte MAIN_NONE = 0;
	/**
	 * Assigned in the constructor. The rest of the class compares m_byMainState with the literal
	 * numbers: 1 page slide, 2 page settled, 3 drag that did not turn the page, 4 to 7 picture
	 * dialog, 8 description, 9 to 12 help, 20 starting a game.
	 */
	public final byte MAIN_MOVE_ING;			// 메인 무브 애니메이션
	public final byte MAIN_MOVE_END;
	public final byte MAIN_MOVE_NONE;			// 메인 무브 애니메이션

	public final byte MAIN_DLGVIEW_ING;			// 작품보기 다이얼로그 애니메이션
	public final byte MAIN_DLGVIEW;					
	public final byte MAIN_DLGVIEWCANCEL_ING;	// 작품보기 다이얼로그 엑스버튼
	public final byte MAIN_VIEW_ING;			// 실제 그림 보여지기 Alpha 값변하기
	public final byte MAIN_VIEW_END;			// 실제 그림 다 보여졌을때 

	public final byte MAIN_HELPVIEW_ING;		// 도움말 보기 다이얼로그 
	public final byte MAIN_HELPVIEW;
	public final byte MAIN_HELPVIEWCANCEL_ING;	// 도움말보기 다이얼로그 엑스버튼

	public final byte MAIN_HELP_PAGING;		// 페이지 이동
	public final byte MAIN_DLETE_VIEW;			// 초기화 다이얼로그
	public final byte MAIN_DLGGAME_START;		// 게임 시작 다이얼로그

	// 변수 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

	public final int SOUND_BTN_X;
	/**
	 * Top of the sound, vibration, help and stop buttons, and it is not final. It is 86 on the
	 * grid, where the top skin is drawn at y 84, and 2 during play and the description view, where
	 * the skin sits at 0.
	 */
	public int SOUND_BTN_Y;
	public final int VIBE_BTN_X;

	public final int CANCEL_BTN_X;
	public final int BTN_WIDTH;
	public final int BTN_HEIGHT;

	public final int CLEARMARK_WIDTH;
	public final int CLEARMARK_HEIGHT;
	public final int CLEARMARK_CNT;

	/**
	 * Per-thumbnail phase 0..4 for the clear-mark animation, so the marks do not all show the same
	 * frame. It holds 48 entries; drawMain reads one per thumbnail.
	 */
	public int[] m_nAniCnt;

	public final int DLG_START_X;					// 시작 다이얼로 위치
	public final int DLG_START_Y;					// 시작 다이얼로 위치
	public final int DLG_VIEW_Y;                   // 작품 보기 다이얼로그 Y위치
	public final int DLG_PIC_X;                   // 작품 이미지 X위치
	public final int DLG_PIC_Y;                   // 작품 이미지 Y위치
	public final int DLG_GAME_BTN_X;              // 게임 부분
	public final int DLG_GAME_BTN_Y;              // 게임 부분
	public final int DLG_VIEW_BTN_X;              // 보기 부분
	public final int DLG_VIEW_BTN_Y;              // 보기 부분
	public final int DLG_CANCEL_BTN_X;            // 닫기 부분
	public final int DLG_CANCEL_BTN_Y;  
	public final int DLG_NUM_X;                   // 숫자 X 
	public final int DLG_NUM_Y;                   // 숫자 Y
	public final int DLG_NUM_WIDHT;                // 숫자 WIDTH
	public final int DLG_NUM_HEIGHT;               // 숫자 HEIGHT

	public final int DLG_PIS_FLAG_X;              // 조각 플레그 X 
	public final int DLG_PIS_FLAG_Y;              // 조각 플레그 Y 
	public final int DLG_PIS_FLAG_W;               // 조각 플레그 W 
	public final int DLG_PIS_FLAG_H;               // 조각 플레그 H 

	public final int HELP_PAGE_WIDTH;             // 도움말 페이지 Width
	public final int HELP_PAGE_X;                 // 도움말 페이지 X
	public final int HELP_PAGE_Y;                // 도움말 페이지 Y
	public final int HELP_PAGE_CLIP_X;            // 도움말 특정부분 클립 X
	public final int HELP_PAGE_CLIP_Y;            // 도움말 특정부분 클립 Y 
	public final int HELP_VIEW_Y;                 // 도움말 다이얼로그 Y위치

	public final int CAMERA_BTN_X;                // 카메라 버튼 X위치
	public final int CAMERA_BTN_Y;                // 카메라 버튼 Y위치
	public final int CAMERA_BTN_W;                 // 카메라 버튼    WIDTH
	public final int CAMERA_BTN_H;                 // 카메라 버튼    HEIGHT

	public final int IMGOPEN_BTN_X;               // 갤러리버튼 X위치
	public final int IMGOPEN_BTN_Y;               // 갤러리버튼 Y위치
	public final int IMGOPEN_BTN_W;                // 갤러리버튼 WIDTH
	public final int IMGOPEN_BTN_H;                // 갤러리버튼 HEIGHT

	public final int DELDLG_Y;                    // 삭제 다이얼로그 Y 위치
	public final int DELDLG_OFF_Y;				// 삭제 다이얼로그 OFF 위치
	public final int DELYES_X;                    // 삭제 YES X 위치
	public final int DELNO_X;                     // 삭제 NO X 위치
	public final int DELYES_W;                     // 교체 yes 버튼 W 위치
	public final int DELYES_H;                     // 교체 yes 버튼 H 위치  

	public final int RING_BTN_W;					// 링버튼  W
	public final int RING_BTN_H;					// 링버튼  H 
	public final int RING_BTN_X;					// 링버튼  X
	public final int RING_BTN_Y;					// 링버튼  Y
	public final int RING_NUM_WIDTH;				// 링  'NUM' W
	public final int RING_NUM_HEIGHT;				// 링  'NUM' H

	public byte m_byMainState;

	/**
	 * m_nSelPicture_prev is the thumbnail under the finger at touch down. A game or dialog starts
	 * only when touch up lands on the same one, stored in m_nSelPicture. -1 means none, and only
	 * 0..23 lead to a game with a built-in picture.
	 */
	public int m_nSelPicture;       // 메인에서 선택한 뷰 어디인지??
	public int m_nSelPicture_prev;  // 메인에서 선택한 뷰 어디인지??
	/**
	 * Fade level 0..255 shared by whichever screen is active: the dialogs fade by 20 per frame and
	 * the play start fades in by 5.
	 */
	public int m_nAlpha;        

	public final byte OPTION_ON;               // 옵션 켜기
	public final byte OPTION_OFF;               // 옵션 끄기
	public byte m_bySoundOn;                        // 사운드 켜기/끄기 (OPTION_ON / OPTION_OFF)
	public byte m_byVibOn;                      // 진동 켜기/끄기 (OPTION_ON / OPTION_OFF)
	/**
	 * Pressed-state flags set on touch down and cleared on touch up. The draw code uses them to
	 * pick the pressed frame of each button sheet.
	 */
	public boolean m_bSoundBtnClick;
	public boolean m_bVibBtnClick;
	public boolean m_bHelpBtnClick;
	public boolean m_bExitBtnClick;
	public boolean m_bCanBtnClick;
	public boolean m_bGameBtnClick;
	public boolean m_bViewBtnClick;

	public boolean m_bCameraBtnClick; 	//		카메라 버튼클릭
	public boolean m_bImgOpenBtnClick; 	//		이미지 가지고 오기 버튼 클릭

	public boolean m_bRingBtnClick; 	//		링버튼 클릭 
	public boolean m_bYesClick;     	//		예 버튼 클릭
	public boolean m_bNoClick;      	//		아니오 버튼 클릭

	/**************************************************************************************
	 *								Text		  									       *
	 *																				   *
	 **************************************************************************************/
	public final int TEXT_START_Y;

	/**
	 * m_nTmpTextScrolly is the scroll target; each frame in state 8 (main) or 17 (play),
	 * timer_perform copies it into m_nTextScrollY, which the drawing reads.
	 */
	public int m_nTextScrollY;
	public int m_nTmpTextScrolly;
	/**
	 * -100000 is a sentinel meaning "not measured yet". The first description draw replaces it
	 * with the final text baseline minus 795, and selecting the view button resets it.
	 */
	public int m_nTextViewBotY;
	public final int TXT_SPLIT;					// 한화면에 표시될 글자 수 
	/**
	 * Set by onKeyDown on the UI thread and consumed by timer_perform, which clears it in
	 * whichever state handles Back; stage_reset also clears it.
	 */
	public boolean m_bBackPressed;
	public boolean m_bStartClick;	

	/**
	 * Picture-dialog sprites in a fixed order: 0 frame, 1 start button, 2 view button, 3 close
	 * button, 4 time digits, 5 picture frame, 6 info strip, 7 the picture itself. Touch code
	 * indexes 1 to 3, and the timer watches entry 0 to know when a slide has ended.
	 */
	ArrayList<sprite> m_DlgList;	// Item 리스트 스프라이트

	/**
	 * Current grid page, 0 or 1. The timer sets it after a slide, from where thumbnail 0 ended up.
	 */
	public int m_nMainPage;
	/**
	 * Up to six '|'-separated text blocks shown in the description view when no built-in picture
	 * is selected; null entries are skipped.
	 */
	public String[] m_strDesc;

	/**************************************************************************************
	 *								Play		  									       *
	 *																				   *
	 **************************************************************************************/
	public Bitmap m_JS_PicureImg;			// Play 그림 이미지
	public Bitmap m_JS_BackLineImg;			// Play 그림 이미지
	public Bitmap m_JS_TopSkinImg;			// Play 상단 상판	
	public Bitmap m_JS_BtmSkinImg;			// Play 하단 상판	
	public Bitmap m_JS_MidSkinImg;			// Play 중간 라인 
	public Bitmap m_JS_StartTipImg;			// Play 터치 스크린 이미지
	public Bitmap m_JS_StopImg;				// 일시 정지
	public Bitmap[] m_JS_BackShImg;			// Play 조각배경 그림자
	public Bitmap m_JS_BtmShImg;			// Play 하단 스킨 그림자
	public Bitmap m_JS_PauseImg;			// PlayPause 또는 Cancel 문구
	/**
	 * Color-coded piece map: each piece is a region of a single color, and makePieceFrameBuffer
	 * cuts pieces by matching the color at each tile center. The white variant is painted over the
	 * picture first, so its pixels become part of every piece.
	 */
	public Bitmap m_JS_PieceMapImg;			// 조각이 위치한 곳 배경 이미지 
	public Bitmap m_JS_PieceMapWhiteImg;	// Play 조각이위치한 곳배경
	/**
	 * Holds the cut pieces only inside load_resource(11). After that the bitmaps belong to the
	 * piece sprites, and this field is nulled.
	 */
	public Bitmap[] m_JS_PieceImg;			// 조각 이미지 

	public Bitmap m_JS_YesBtnImg;			// Play Yes 버튼 다이얼로그 
	public Bitmap m_JS_NoBtnImg;			// Play No 버튼 다이얼로그 
	public Bitmap m_JS_NumberImg;			// Play 일시정지 및 팝업창 숫자	
	public Bitmap m_JS_ClearImg;			// Play 클리어 했을때 문구	
	public Bitmap m_JS_TimeImg;				// Play 시간 문구
	public Bitmap m_JS_AlarmNumImg;			//	 Play 시간 절반 알람용 수자

	/**
	 * Indexed by piece number; sprite.idx equals the array index. The order of m_SpriteList
	 * changes, but piece i's correct spot is always entry i of the matching CPicInfo.LOC_PIS_INFO
	 * layout.
	 */
	sprite[] m_pisSprite;
	/**
	 * Number of pieces in the tray, recounted by every search_pis call. The tray only wraps around
	 * while there are more than 4.
	 */
	public int m_nBtmPisCnt;		//  Play 바닥 조각의 스플라이트 개수

	public final int GAME_PICTURE_Y;		// Play 그림 이미지 Y위치
	public final int GAME_EDGE_X;			// Play X여백
	public final int GAME_20_EDGE_Y;		// Play Y여백 20조각
	public final int GAME_48_EDGE_Y;		// Play Y여백 48조각
	/**
	 * 130 is the horizontal spacing between tray pieces, and the tray code uses the literal 130
	 * throughout.
	 */
	public final int GAME_BTM_PIS_DX;		// Play 바닥 조각 간격
	public final int GAME_BTM_PIS_EG_DX;	// Play 바닥 조각 간격	
	/**
	 * 715 is the y at which every tray piece rests; drops, sorting and scrolling all pin pieces to
	 * the literal 715.
	 */
	public final int GAME_BTM_PIS_Y; // Play Y여백 하단
	/**
	 * 660 splits board from tray: pieces below this y are drawn at tray scale, and a touch that
	 * starts and stays below it can scroll the tray.
	 */
	public final int GAME_BTM_PIS_LIMIT_Y;	// 바닥 부분 Rect

	/**
	 * The drag code keeps a dragged piece's top third below this y, using the literal 60.
	 */
	public final int GAME_PIS_LIMIT_Y;

	public final int YES_BTN_WIDTH;				// Play Yes 버튼 너비
	public final int YES_BTN_HEIGHT;				// Play Yes 버튼 높이
	public final int YES_BTN_X;					// Play Yes 버튼 X위치
	public final int YES_BTN_Y;          // Play Yes 버튼 Y위치 

	public final int NO_BTN_X;					// Play NO 버튼 X위치
	public final int ALARM_X;						// 1/2 시간 남았을때 숫자 X 위치
	public final int ALARM_DY;						// 1/2 시간 남았을때 숫자 Y 위치

	public final int PLAY_NUM_WIDTH;               // Play 숫자 이미지 Width
	public final int PLAY_NUM_HEIGHT;              // Play 숫자 이미지 Height
	public final int CLAER_WIDTH;					// clear 이미지 W
	public final int CLEAR_HEIGHT;					// clear 이미지 H


	/****************** 변수라 *******/
	public final int GAME_INIT;
	/**
	 * m_nGameState is compared with literals: 0 before and during the scatter, 1 fade-in, 2
	 * playing, 3 to 5 pause fade, paused and resume, 6 and 7 exit dialog, 10 and 11 skins leaving
	 * and result panel arriving, 15 clear, 16 and 17 description.
	 */
	public final int GAME_PIS_SHAKING;

	public final int GAME_PLAY;
	public final int GAME_PLAY_PAUSE_ING;
	public final int GAME_PLAY_PAUSE_VIEW;
	public final int GAME_PLAY_PAUSE_RETURN;
	public final int GAME_PLAY_CANCEL_VIEW;

	public final int GAME_PLAY_CANCEL_RETURN;
	public final int GAME_END_VIEW_ING1;
	public final int GAME_END_VIEW_ING2;
	public final int GAME_END_VIEW_END;

	public final int GAME_END_VIEW_DESCING;
	public final int GAME_END_VIEW_DESC;

	/**
	 * Milliseconds per minute; used both as the first alarm threshold and to split times into
	 * minutes.
	 */
	public final int ONE_MINUTE;

	/**
	 * Elapsed play time is now minus m_lStartTime minus m_lPauseTime. Each pause measures from
	 * m_lPauseStart and adds its length to m_lPauseTime when it ends.
	 */
	public long m_lStartTime;
	public long m_lPauseTime;
	public long m_lPauseStart;
	public int m_nPlayTime;

	/**
	 * m_nTmpAlarmTime is the next threshold: 1, then 5, then 10 minutes, then 20, 60 and 240 as it
	 * is multiplied by m_byAlarmCnt. m_nAlarmTime is the threshold last reached, shown in minutes
	 * on the alarm panel, and m_nAlarmCnt counts the frames that panel stays down.
	 */
	public int m_nAlarmTime;
	public int m_nTmpAlarmTime;
	public byte m_byAlarmCnt;
	public int m_nAlarmCnt;

	sprite m_UpSkinSprite;
	sprite m_DownSkinSprite;
	sprite m_DlgSprite;
	sprite m_timeSprite;

	/**
	 * Current play sub-state, stepped by timer_perform and jigsaw_touch_end; doDraw picks the draw
	 * method from its range.
	 */
	int m_nGameState;
	/**
	 * State to return to after the exit dialog closes, either 0 or 2.
	 */
	int m_nOldGameState;
	/**
	 * 80 entries, the largest piece count. pis_shuffle first fills it with a random permutation;
	 * after a tray scroll, jigsaw_touch_end overwrites it with the tray order.
	 */
	int[] m_sortArray;

	/**
	 * During a touch it first holds the m_SpriteList position found by search_pis, then is
	 * replaced by that sprite's idx so it indexes m_pisSprite. It is -1 when nothing is picked.
	 */
	int m_nSelPisIdx;

	/**
	 * Set by load_resource(11) to 20, 48 or 80. It bounds every loop over m_pisSprite and the
	 * shuffle.
	 */
	int m_nPlayMaxPisCnt;			// 게임 수 20개 or 48개
	int m_nPicStartIdx;             // 이미지 shift cnt

	/**
	 * m_bShaking starts the scatter, which removes one piece per frame at position
	 * m_nStartShakingIdx; m_bSort is reset with it.
	 */
	boolean m_bShaking;				
	int m_nStartShakingIdx;
	boolean m_bSort;
	int m_nBtmPisMove;
	int m_nMidSkinY;

	public boolean m_bYesBtnClick;
	public boolean m_bNoBtnClick;

	/**************************************************************************************
	 *								사운드 / 터치								     	  *
	 *																				   	  *
	 **************************************************************************************/
	public final int SOUND_MAX;
	/**
	 * SoundPool for short effects and a MediaPlayer for the looping or one-shot music.
	 * snd_mediaPlay recreates the MediaPlayer each time.
	 */
	public SoundPool m_soundPool;
	public MediaPlayer m_sndPlay;
	/**
	 * SoundPool sample ids filled in initialize. An id of 0 is treated as "nothing loaded" by
	 * snd_play and snd_stop.
	 */
	int[] m_sndbuf;

	public Vibrator m_Vibrator;
	/**
	 * Pending touch action from onTouchEvent, one of the TOUCH_ constants.
	 */
	int m_touchFlag;
	float m_fBeginTouchX;
	float m_fBeginTouchY;

	/**
	 * Position at the previous move. m_fDiffX and m_fDiffY are therefore per-move deltas, not
	 * totals since touch down.
	 */
	float m_fTmpTouchX;
	float m_fTmpTouchY;

	float m_fCurTouchX;
	float m_fCurTouchY;

	/**
	 * Where the dragged piece was when it was picked up; a drop back into the tray returns it
	 * there.
	 */
	float m_fSelPisX;
	float m_fSelPisY;

	float m_fDiffX;
	float m_fDiffY;

	/**
	 * Everything is drawn here at 480x800, then doDraw scales it onto the real canvas. g_Canvas
	 * keeps the last screen canvas.
	 */
	Bitmap m_BackBuffer;
	Canvas m_BackCanvas;
	Canvas g_Canvas;

	/**
	 * Frame-rate bookkeeping used only by drawDebug and calculateDeltaTime in debug builds.
	 */
	public int frames_;
	public float frameRate_;
	public float accumDt_;

	public long lastUpdate_;
	public boolean nextDeltaTimeZero_;

	public float dt;

	
	/********************************************************
	 * 초기화
	 ********************************************************/    
	
	public MainView(Context context) {
		super(context);

		m_MAIN_HelpDescSprite = null;
		MAIN_ERROR_X = 42;
		MAIN_ERROR_Y = 300;
		// Final fields are assigned here instead of at their declarations. The rest of the class
		// compares states with the literal numbers, so a changed value here has to change there
		// too.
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

		// 48 phases in the pattern 0..4; only the first 24 are read by the thumbnail loop.
		m_nAniCnt = new int[] { 0,3,4,1,2,4,1,3,2,0 ,2,3,1,4,0,3,2,3,1,3 ,4,0,2,4,1,3,0,1,4,2 ,1,4,2,3,1,0,2,3,4,1 ,2,1,3,0,1,2,0,3};

		DLG_START_X = 41;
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
		// -1 sentinels: no thumbnail chosen and none held.
		m_nSelPicture = -1;
		m_nSelPicture_prev = -1;
		m_nAlpha = 0;
		OPTION_ON = 1;
		OPTION_OFF = 0;
		// Defaults only; initialize and then load_gameInfo overwrite both with the saved option
		// bytes.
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
		m_nTextScrollY = TEXT_START_Y;
		m_nTmpTextScrolly = m_nTextScrollY;
		// Sentinel meaning "text end not measured yet"; the description drawing replaces it on
		// first use.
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
		m_nAlarmTime = ONE_MINUTE;
		m_nTmpAlarmTime = ONE_MINUTE;
		m_byAlarmCnt = 0;
		m_nAlarmCnt = 0;

		m_UpSkinSprite = null;
		m_DownSkinSprite = null;
		m_DlgSprite = null;
		m_timeSprite = null;

		m_nGameState = 0;
		m_nOldGameState = m_nGameState;

		// Sized for the largest layout (80 pieces), so every piece count fits.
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

		m_touchFlag = TOUCH_NONE;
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

		// Allocated once per view in ARGB_8888 at the logical size; every frame draws into it
		// through m_BackCanvas.
		m_BackBuffer = Bitmap.createBitmap(W_PLAY, H_PLAY, Bitmap.Config.ARGB_8888);
		m_BackCanvas = new Canvas(m_BackBuffer);
		g_Canvas = null;

		frames_ = 0;
		accumDt_ = 0.0f;
		frameRate_ = 0.0f;
		lastUpdate_ = 0L;
		dt = 0.0f;
		nextDeltaTimeZero_ = false;

		// The context is stored statically and cast to the activity type, which the rest of the
		// class uses for its handler, screen size and activity launches.
		g_Context = context;
		g_Jigsaw  = (JigsawGalaxyFree)context;

		// Registering the callback means surfaceCreated will later start the game thread; nothing
		// draws before that.
		m_holder = getHolder();
		m_holder.addCallback(this);
		
		// 진동 설정
		m_Vibrator = (Vibrator) g_Context.getSystemService(Context.VIBRATOR_SERVICE);
		
		// The capture file goes in the app's files directory. If that lookup throws, only the bare
		// file name is kept.
		try {
			m_strCaPicture = g_Jigsaw.getFilesDir().getPath() + "/MobiCapture.jpg";
		} catch (Exception e) {
			m_strCaPicture = "MobiCapture.jpg";
		}
		
		// m_nState and m_JS_CaPictureImg are static. A new view created while a state is set and a
		// picture is waiting goes straight to a game with that picture; otherwise the title loads.
		if(MainView.m_nState != ST_NONE && m_JS_CaPictureImg != null) {
			initialize();

			// Must be set before load_resource(11), because that flag selects the captured-picture
			// branch and the 20-piece layout.
			m_bCapureFlag = true;
			
			 // Posts message 103 to the activity's handler.
			 Message msg = Message.obtain(
    				g_Jigsaw.mHandler, 103);
    		
    		g_Jigsaw.mHandler.sendMessage(msg);
		// load_resource must come before stage_reset: the play branch of stage_reset shuffles
		// using m_nPlayMaxPisCnt, which load_resource sets.
		load_resource(11, g_Context);
        stage_reset(11);
        m_nGameState = GAME_INIT;
		}
		else  {
			// Without a waiting picture the view starts on the title screen, with the intro as on
			// a first visit.
			m_bCapureFlag = false;
			initialize();
			
			m_bMoreClick = false;
			m_bGameClick = false;
			
			// Loads the title group, then enters the title.
			load_resource(1, g_Context);
        	stage_reset(1);
		}
		        
        // Focus in touch mode is needed for onKeyDown to receive the Back key.
        setFocusable(true);
        setFocusableInTouchMode(true);  
	}

	
	/**
	 * Starts the scatter from a sensor event, exactly as tapping the board does: only on the play
	 * screen, only in game state 0, and only once, since m_bShaking stays set. Any event counts;
	 * the method applies no threshold.
	 */
	public void onSensorChanged(android.hardware.SensorEvent event) {
		if(m_nState==ST_JIGSAW_PLAY)
		{
			if(m_nGameState==0&&m_bShaking==false)
			{
				m_bShaking=true;
				m_nStartShakingIdx=0;
				m_nTimeCnt=0;
				m_bSort=false;
				snd_play(m_sndbuf[3]);
			}
		}
	}

	 
    /**
     * Frame loop. Each pass locks the canvas, updates and draws under the holder lock, then sleeps
     * whatever is left of 20 ms. A frame taking 7 ms sleeps 13; one taking 25 ms does not sleep at
     * all.
     */
    @Override
    public void run() 
    {
    	Canvas c = null;
    	while(m_Run)
    	{
    		try
			{
    			// Frame start time; it is replaced by the remaining sleep time after drawing.
    			m_lTime=System.currentTimeMillis();

	    		// lockCanvas can return null when the surface is not ready; drawing then throws on
	    		// the canvas, the empty catch absorbs it, and finally skips the unlock because c
	    		// is null.
	    		c = m_holder.lockCanvas(null);
				
				// The same object guards the whole update and draw, so touch handling, the timer
				// and drawing always run as one step on this thread.
				synchronized (m_holder)
				{
					if (!m_bCall)
					{
						// Input is handled first so the timer sees this frame's touch, then the
						// frame draws the result of both.
						touch_Proc(); 		//키 조작을 처리한다.
						timer_perform();	//타이머 인터럽트를 처리한다.
					
						doDraw(c); 			//화면다시 그리기..
					}
					 
				}
				
				m_lTime=System.currentTimeMillis()-m_lTime;

				// Remaining budget of the 20 ms frame; it is only slept on when positive.
				m_lTime=20-m_lTime;
				
				if(m_lTime>0) Thread.sleep(m_lTime);

			}
			catch (Exception e)
			{
			} 
			finally
			{
				//do this in a finally so that if an exception is thrown
				//during the above, we don't leave the Surface in an
				//inconsistent state
				if (c != null)
				{
					// Posting in finally means a frame that threw is still handed back to the
					// surface.
					m_holder.unlockCanvasAndPost(c);
				}
			} 
    	}
    }

	
    /**
     * Size changes are handled in onSizeChanged, not here.
     */
    @Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) 
	{
	}

    
    /**
	  *surface manager가 생성할때 불려진다.*
	 */
    public void surfaceCreated(SurfaceHolder holder) 
    {
        // start the thread here so that we don't busy-wait in run()
        // waiting for the surface to be created
        m_Run = true;
        
        // m_Run is set first so the new thread does not leave its loop at once. The null check
        // stops a second surfaceCreated from starting a second thread.
        if(m_thread==null)
        {
        	// The view itself is the Runnable, so run() executes on this new thread.
        	m_thread = new Thread(this);
            m_thread.start();
        }
    }

    /*
     * Callback invoked when the Surface has been destroyed and must no longer be touched.
     * WARNING: after this method returns, the Surface/Canvas must never be touched again!
     */
    
    /**
   	  * invoked when the Surface has been destroyed and must no longer be touched.
   	  *
   	  *surface manager 파기될때 불려진다.
   	 */
    public void surfaceDestroyed(SurfaceHolder holder)
    {
		// Clearing the flag lets run() finish its current frame and exit.
		m_Run = false;
		// join is retried until it completes, so this method returns only after the game thread
		// has stopped touching the surface.
		boolean retry = true;
		while (retry)
		{
			try
			{
				m_thread.join();
				retry = false;
			} 
			catch (InterruptedException e)
			{
			}
		}
		// Nulled so the next surfaceCreated starts a fresh thread.
		m_thread = null;
    }

    
    /**
     * Back only raises m_bBackPressed, which the timer reads in every state, and is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// Back is consumed here and acted on later by timer_perform on the game thread.
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		m_bBackPressed = true;
    		return true;
    	}
    	// Other keys get the default handling.
    	return super.onKeyDown(keyCode, event);
    }

    /**
     * The new size is stored on the activity before init_xy reads it back, so scaling always
     * follows the current view size.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
		super.onSizeChanged(w, h, oldw, oldh);

		g_Jigsaw.screenwidth = w;
		g_Jigsaw.screenheight = h;
		init_xy();
    }

    
    /**
     * 터치 이벤트를 감지한다*.
     * @param event
	 * @return
	 */
    public boolean onTouchEvent(MotionEvent event) 
    {
    	// Touches are converted to logical units at once, so all hit boxes in this class use
    	// 480x800 numbers.
    	m_fTouchX=event.getX()/W_SCALE;
    	m_fTouchY=event.getY()/H_SCALE;
    	
    	// DOWN and UP overwrite any pending flag. MOVE is recorded only when nothing is pending,
    	// so it never hides an unprocessed DOWN or UP.
    	switch(event.getAction())
        {
	        
	        case MotionEvent.ACTION_DOWN:
	        	m_touchFlag=TOUCH_DOWN;
	        	break;
	        case MotionEvent.ACTION_UP:
	        	m_touchFlag=TOUCH_UP;
	        	break;
	        
	        case MotionEvent.ACTION_MOVE:
	        	if(m_touchFlag==TOUCH_NONE)
	        	{
		        	m_touchFlag=TOUCH_MOVE;
	        	}
	        	break;	
	        	
	        default:
	        	break;
        }
		// Every event is consumed, so the gesture keeps coming to this view.
		return true;
	}

    
    /**
     * Resets screen-independent state: counters, per-picture data, paints, the sound pool and the
     * option bytes, then reads the saved file. It must run before any load_resource, since drawing
     * uses m_Paint and snd_play uses m_sndbuf.
     */
    public void initialize()
    {
		// No screen is active until stage_reset sets one.
		m_nState=ST_NONE;
		
		
		m_nTimeCnt=0;
		
		m_touchFlag=TOUCH_NONE;
		
		m_lTime=0;
		m_bTitleSound=false;
		
		m_nMainPage=0;
		
		 m_bCall=false;
		m_bDestory=false;
		m_bLogoView=false;
		
		m_bFirstTitle=true;
		
		// Best times are cleared here, then load_gameInfo replaces them from the file.
		for(int i=0;i<24;i++)
		{
			m_nGameTime[i]=0;
		}
		
		// Piece count per picture: pictures 0 to 5 use layout 0 (20 pieces), 6 to 11 layout 1 (48
		// pieces) and 12 to 23 layout 2 (80 pieces). This value indexes CPicInfo.LOC_PIS_INFO and
		// the piece resources.
		for(int i=0;i<6;i++)
		{
			m_byPisCount[i]=0;
		}
		for(int i=6;i<12;i++)
		{
			m_byPisCount[i]=1;
		}
		for(int i=12;i<24;i++)
		{
			m_byPisCount[i]=2;
		}
		// Seeded from the clock, so each launch gets different shape variants.
		Random rand=new Random(System.currentTimeMillis());
		for(int i=0;i<24;i++)
		{
			// Java's % can be negative, so Math.abs brings the remainder into 0..3; for example -7
			// % 4 is -3, which becomes 3.
			m_byPisFlag[i]=(byte)Math.abs((rand.nextInt()%4));
		}
		
		m_bySoundOn=1;
		m_byVibOn=1;
		
		m_SpriteList.clear();
		
		m_DlgList.clear();
		
		// Text paint for the description lines; drawDebug and the fades also change its color or
		// alpha.
		m_Paint=new Paint();
		m_Paint.setTextSize(15);	
		m_Paint.setAntiAlias(true);
		m_Paint.setColor(Color.argb(255,255, 255, 255));
		
		m_OtherPaint=new Paint();
		
		for(int i=0;i<14;i++)
		{
			m_nWheelAngle[i]=0;
		}
		// Eight effects. snd_play uses index 0 for the page swipe, 1 for selecting a thumbnail or
		// opening help, 2 for dialog buttons, 3 for the shake, 4 for tray scrolling, 5 for lifting
		// a piece, 6 for a match and 7 for the time alarm.
		m_sndbuf=new int[SOUND_MAX];
		 // At most two effects play at once.
		 m_soundPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
		 
		 m_sndbuf[0] = m_soundPool.load(getContext(), R.raw.s4, 1);
		 m_sndbuf[1] = m_soundPool.load(getContext(), R.raw.s5, 1);
		 m_sndbuf[2] = m_soundPool.load(getContext(), R.raw.s6, 1);
		 m_sndbuf[3] = m_soundPool.load(getContext(), R.raw.s7, 1);
		 m_sndbuf[4] = m_soundPool.load(getContext(), R.raw.s8, 1);	
		 m_sndbuf[5] = m_soundPool.load(getContext(), R.raw.s9, 1);	 
		 m_sndbuf[6] = m_soundPool.load(getContext(), R.raw.s10, 1);	 
		 m_sndbuf[7] = m_soundPool.load(getContext(), R.raw.s11, 1);	
		 
		 // Loaded last so the saved sound and vibration choices override the defaults set just
		 // above.
		 load_gameInfo();
    }

    
    /**
     * Derives the scale and fixed layout values from the size stored on the activity;
     * onSizeChanged calls it after each resize.
     */
    public void init_xy()
    {
    		W_LCD=(int)g_Jigsaw.screenwidth;
    		
    		H_LCD=(int)g_Jigsaw.screenheight;
    		
    		// For a 960x1600 view both scales are 2.0.
    		W_SCALE=g_Jigsaw.screenwidth/W_PLAY;
    		
    		H_SCALE=g_Jigsaw.screenheight/H_PLAY;
    		
    		m_sy=0;
    		m_sx=0;
    		
    		m_cx=240;
    		
    		m_cy=400;
    		
    		H_REAL=800;
    }

    
    
	/**
	 * Reads the record written by save_gameInfo: byte 0 sound, byte 1 vibration, then 24
	 * big-endian ints starting at byte 2. If opening or reading throws, for example on the first
	 * run, it writes a new file from the current values.
	 */
	void load_gameInfo()
	{
		//파일입출력을 위한 클래스를 생성한다.
		FileInputStream fis = null;
		
		//파일로 부터 데이터 값을 받기 위한변수		
		byte[] bt = new byte[199];
		
		try
		{
			fis = g_Context.openFileInput(SAVE_FILE_NAME);
			
			// A single read fills the buffer from the start of the file.
			fis.read(bt);
			
			// Option bytes are taken as stored; snd_play plays only when the value is exactly 1.
			m_bySoundOn=bt[0];
			m_byVibOn=bt[1];

			for( int i=0; i<24; i++)
			{
				// Time i uses bytes 2+4i to 5+4i; for example, picture 3 reads bytes 14 to 17.
				m_nGameTime[i]=con_makeint(bt[i*4+2],bt[i*4+3],bt[i*4+4],bt[i*4+5]);
			}
		}
		catch( Exception e )
		{
			//파일생성을 한다.
			save_gameInfo();
		}
		finally
		{
			try
			{
				//파일이 열려있으면 닫는다.
				if( fis != null ) { fis.close(); }
			}
			catch( Exception e )
			{
			}
			
		}
		
	}

	
	
	/**
	 * Writes the fixed-size record from the current option bytes and best times. Open or write
	 * failures are swallowed, so a failed save leaves the previous file or no file.
	 */
	void save_gameInfo()
	{
		//파일입출력을 위한 클래스
		FileOutputStream fos = null;
		
		//파일에 저장할 데이터		
		byte[] bt = new byte[GAME_INFO_SIZE];
		
		bt[0]=m_bySoundOn;
		bt[1]=m_byVibOn;

		
		for( int i=0; i<24; i++)
		{
			// Each time goes out big-endian at the same offsets load_gameInfo reads.
			System.arraycopy(con_tobyte(m_nGameTime[i]),0,bt,i*4+2,4);
		}
		
		
		try
		{
			//파일을 연다.
			fos = g_Context.openFileOutput(SAVE_FILE_NAME, Context.MODE_PRIVATE);
			
			//파일에 데이터 저장한다
			fos.write(bt);	
		}
		catch( Exception e )
		{
		}
		finally
		{
			try
			{
				//열려있으면 파일 닫는다.
				if( fos != null ) { fos.close(); }		
			}
			catch( Exception e )
			{
			}
		}
		
		
	}

	
	/**
	 * Builds a big-endian int. Masking each byte with 0xff first stops sign extension: bytes 00 01
	 * D4 C0 give 120000 ms, two minutes.
	 */
	static final int con_makeint( byte b0, byte b1, byte b2, byte b3 )
	{
		int n0 = b0 & 0xff;
		int n1 = b1 & 0xff;
		int n2 = b2 & 0xff;
		int n3 = b3 & 0xff;
		return n0 << 24 | n1 << 16 | n2 << 8 | n3;
	}

	
	/**
	 * Inverse of con_makeint: 120000 becomes 00 01 D4 C0, most significant byte first.
	 */
	static final byte[] con_tobyte( int val )
	{
		byte[] b = { (byte) ((val & 0xff000000) >>> 24),
					(byte) ((val & 0x00ff0000) >>> 16),
					(byte) ((val & 0x0000ff00) >>> 8),
					(byte) (val & 0x000000ff) };
		return b;
	}

	
	
	/**
	 * Enters screen nStage. It resets the counters and flags every screen shares, then those of
	 * the chosen screen. Callers run load_resource first, because the play branch shuffles with
	 * m_nPlayMaxPisCnt set there.
	 */
	public void stage_reset(int nStage)
	{
		m_nState=nStage;
		m_nTimeCnt=0;
		m_nAlpha=0;
		m_bLogoView=false;
		m_bBackPressed=false;
		m_bStartClick=false;
		
		// Re-enables the camera and gallery buttons on each screen change.
		m_bCapure=true;
		m_touchFlag=TOUCH_NONE;
		
		m_bMoreActivity=false;
		m_bCarActivity=false;
		m_bGalleryActivity=false;
		m_bReplace=false;
		if(m_nState==ST_TITLE)
		{
			// A first visit starts the intro at state 0; later visits start at 3, which shows the
			// finished title and accepts a tap.
			if(m_bFirstTitle)
			{
				m_bRoundWheelStart=0;
			}
			else
			{
				m_bRoundWheelStart=3;
			}
			m_nMainPage=0;
			m_bYesBtnClick=false;
			m_bNoBtnClick=false;
			
			m_bMoreClick=false;
			
			m_nAniTimeCnt=0;
		}
		else if(m_nState==ST_MAIN)
		{
			m_nSelPicture=-1;
			m_nSelPicture_prev=-1;
			m_byMainState=0;
			
			// Grid layout: buttons sit on the top skin drawn at y 84.
			SOUND_BTN_Y=86;
			
			m_bYesClick=false;
			m_bNoClick=false;
			
			m_bMoreClick=false;

			m_nAniTimeCnt=0;
		}
		else if(nStage==ST_JIGSAW_PLAY)
		{
			m_bCaReleaseFlag=false;
			// Fills the first m_nPlayMaxPisCnt entries of m_sortArray with a random permutation.
			// It drives both the order of the scatter and each piece's starting tray slot.
			pis_shuffle(m_sortArray);
			m_nGameState=0;
			m_bShaking=false;
			m_bSort=false;
			m_nStartShakingIdx=0;
			m_nAlarmTime=ONE_MINUTE;
			m_nTmpAlarmTime=ONE_MINUTE;
			
			// Play layout: buttons sit on the top skin drawn at y 0.
			SOUND_BTN_Y=2;
			
			m_bYesBtnClick=false;
			m_bNoBtnClick=false;
			
		}
	}

	/**
	 * Decodes the bitmaps and builds the sprites for screen stat: 1 title, 2 main, 11 play.
	 * release_resource with the same number frees them. Case 0 and unknown values do nothing.
	 */
	public void load_resource(int stat, Context context) {
		int i;
		switch( stat ){
			case 0:		// Load Resource
			break;

			case 1:		// Game Intro
			{
				m_bTitleSound = false;
				for(i = 0; i < 14; i ++)
				{
					m_nWheelAngle[i] = 0;
				}
				m_INT_BackgroundImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_intro);
				m_INT_GuideImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.guide);
				m_INT_AniExitEvvoliaCall= BitmapFactory.decodeResource(getContext().getResources(), R.drawable.popup_more);

				m_INT_DoorTopSprite = new sprite(R.drawable.door_top, 0);
				m_INT_DoorTopSprite.setPosition(240.0f, TITLE_DOOR_TOP_Y1);
				m_INT_DoorBtmSprite = new sprite(R.drawable.door_bottom, 0);
				m_INT_DoorBtmSprite.setPosition(240.0f, TITLE_DOOR_BTM_Y1);

				m_INT_TitleWhImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.title_round);

				m_INT_PieceLImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece_l);
				m_INT_PieceRImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.piece_r);
				m_INT_TitleImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.title);

				m_INT_WheelImg = new Bitmap[14];
				for(i = 0; i < 14; i ++)
				{
					// wheel1 + i relies on the 14 wheel resources having consecutive ids.
					m_INT_WheelImg[i] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wheel1 + i);
				}
				m_INT_LoadingImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.loading);
				m_INT_TapScreenImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.taptoscreen);
				m_INT_DecoLineImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.deco_line);
				
				// 나가기 창 로드
				m_DlgSprite = new sprite(R.drawable.dlg_gameexit, R.drawable.dlg_gameexit);
			    // The exit dialog is drawn bottom-left anchored at y 620, and its buttons are
			    // placed relative to that point.
			    m_DlgSprite.setPosition(41.5f, 620.0f);

				m_JS_YesBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_yes_1);
			    m_JS_NoBtnImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bn_no_1);

			}
			break;

			case 2:		// Choose
			{
				m_SpriteList.clear();
				m_DlgList.clear();
				m_MAIN_BackShadeImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_shadow);
				m_INT_BackgroundImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_main);
				m_MAIN_SideImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.side);
				m_MAIN_DescBoardImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.info_bottom);
				m_INT_AniExitEvvoliaCall= BitmapFactory.decodeResource(getContext().getResources(), R.drawable.moregames);

				// Help 창 로드
				m_MAIN_HelpDlgSprite = new sprite(R.drawable.dlg_help, R.drawable.dlg_help);
				// Starts exactly its own height above the screen; opening moves it down 560.
				m_MAIN_HelpDlgSprite.setPosition(41.0f, -m_MAIN_HelpDlgSprite.bm.getHeight());
				m_MAIN_HelpDescSprite = new sprite(R.drawable.help_page1, R.drawable.help_page1);
				m_MAIN_HelpDescSprite.setPosition(107.0f, -m_MAIN_HelpDlgSprite.bm.getHeight() + 80);
						
				// Dialog sprites start above the screen (negative y) and slide down 486 together
				// when the dialog opens, and back up 486 when it closes.
				sprite sp;
				// 0
				sp = new sprite(R.drawable.dlg_selpic, R.drawable.dlg_selpic);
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
				// Builds 24 thumbnail sprites: k is the page (pages 480 apart), j the row and i
				// the column (149 apart). Row 1 sits at 352; the other rows use 208 + 145.5j, so
				// row 2 is at 499 and row 3 at 645.5. Subtracting m_nMainPage*480 keeps the
				// current page on screen.
				for (int k=0;k<2;k++)
				{
					for(j = 0; j < 4; j ++)
					{
						for (i=0;i<3;i++)
						{
							sp = new sprite(R.drawable.smallpic, 0);
							if (j==1)
								sp.setPosition( i*149 + 94 + k*480 - m_nMainPage*480, 352.0f);
							else
								sp.setPosition( i*149 + 94 + k*480 - m_nMainPage*480, 208.0f + 145.5f*j);
							// List position 12k + 3j + i is the picture number, matching
							// m_MAIN_ViewImg and m_nGameTime.
							m_SpriteList.add(sp);
						}
					}
				}
				
				m_MAIN_ViewImg = new Bitmap[24];
				for(i = 0; i < 24; i ++)
				{
					// Relies on view00 and the next 23 resources having consecutive ids.
					m_MAIN_ViewImg[i] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.view00 + i);
				}

				// The top skin is shared with the play screen, so it is only decoded when no copy
				// is held.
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
				// Index 0..3 into the RAND_ tables; for built-in pictures it stays 0 and is not
				// used.
				int nRand = 0;
				m_MAIN_BackShadeImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_shadow);
				// Captured pictures always use a 20-piece map in a randomly chosen shape variant.
				if (m_bCapureFlag)
				{
					m_JS_PicureImg = m_JS_CaPictureImg;
					nRand = Math.abs(new Random(System.currentTimeMillis()).nextInt()%4);
				    m_JS_PieceMapImg = BitmapFactory.decodeResource(getContext().getResources(), RAND_PIS[nRand]);
				    m_JS_PieceMapWhiteImg = BitmapFactory.decodeResource(getContext().getResources(), RAND_SHW[nRand]);
				}
				else if (m_nSelPicture < 24 && m_nSelPicture >= 0)
				{
					// Built-in pictures come from white00 + n, and the map comes from the base for
					// that picture's piece count plus its shape variant.
					m_JS_PicureImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.white00 + m_nSelPicture);
					if (m_byPisCount[m_nSelPicture] == 0)
					{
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
				// Work copy the same size as the picture, so painting the overlay does not alter
				// m_JS_PicureImg.
				Bitmap imgSplit = Bitmap.createBitmap( m_JS_PicureImg.getWidth(), m_JS_PicureImg.getHeight(), Bitmap.Config.ARGB_8888);
				// Centers the map horizontally on the picture; for example, a 480-wide picture and
				// a 432-wide map give 24.
				int xSpace = (m_JS_PicureImg.getWidth() - m_JS_PieceMapImg.getWidth())/2;
				int ySpace;
				if (m_bCapureFlag)
					ySpace = 41;
				else
				{
					// The vertical offsets match the board: the picture is drawn at y 34 and the
					// board at 57 or 75, and 57 - 34 = 23, 75 - 34 = 41.
					if ( m_byPisCount[m_nSelPicture]  == 1)
						ySpace = 23;
					else
						ySpace = 41;
				}
				Canvas can = new Canvas( imgSplit );
				can.drawBitmap( m_JS_PicureImg,0,0,null );
				// The overlay is painted onto the copy, so its pixels are cut into the pieces.
				can.drawBitmap( m_JS_PieceMapWhiteImg,xSpace,ySpace,null );

				m_SpriteList.clear();
				int nCount;
				if (m_bCapureFlag)
				{
					// Rows and columns for makePieceFrameBuffer: 5x4 gives 20 pieces, 8x6 gives 48
					// and 10x8 gives 80, matching nCount.
					m_JS_PieceImg =  makePieceFrameBuffer(imgSplit, m_JS_PieceMapImg, xSpace, ySpace, 5, 4);
  					nCount = 20;
				}
				else
				{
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
				// Piece bitmaps were built from copied pixel arrays, so the work copy can be freed
				// at once.
				imgSplit.recycle();
				
				m_pisSprite = new sprite[nCount];
				for(i = 0; i < nCount; i ++)
				{
					// Every piece starts at its solved position from the layout for its count; the
					// scatter later moves them into the tray.
					m_pisSprite[i] = new sprite(m_JS_PieceImg[i], i);

					if (nCount == 20){
						m_pisSprite[i].setPosition(CPicInfo.LOC_PIS_INFO[0][i][0], CPicInfo.LOC_PIS_INFO[0][i][1]);
					}else if (nCount == 48){
						m_pisSprite[i].setPosition(CPicInfo.LOC_PIS_INFO[1][i][0], CPicInfo.LOC_PIS_INFO[1][i][1]);
					}else{
						m_pisSprite[i].setPosition(CPicInfo.LOC_PIS_INFO[2][i][0], CPicInfo.LOC_PIS_INFO[2][i][1]);
					}
					
					m_SpriteList.add(m_pisSprite[i]);
				}
				// The array is dropped; the bitmaps now belong to the sprites and are freed
				// through m_pisSprite in release_resource(11).
				m_JS_PieceImg = null;
				// Set here and read by stage_reset's shuffle, so this load must come before that
				// reset.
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
				// The bottom skin sprite wraps the same bitmap as m_JS_BtmSkinImg without copying
				// it.
				m_DownSkinSprite = new sprite(m_JS_BtmSkinImg,R.drawable.skin_bottom);
				m_DownSkinSprite.setPosition(0.0f, 628.0f);
				
				if (m_JS_TopSkinImg == null)
					m_JS_TopSkinImg = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.skin_top);
				m_UpSkinSprite = new sprite(m_JS_TopSkinImg,R.drawable.skin_top);
				m_UpSkinSprite.setPosition(0,0);

				// release_resource(2) nulls these buttons before a game loads, so they are
				// normally decoded again here.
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
			    // The alarm panel waits above the screen at y -106; an alarm slides it down 214 to
			    // y 108.
			    m_timeSprite.setPosition(126.0f, -106.0f);
			    m_JS_AlarmNumImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dlg_timealram_num);

			    // The artist image exists only for built-in pictures.
			    if (!m_bCapureFlag)
			    if (m_nSelPicture < 24 && m_nSelPicture >= 0)
			    {
				m_MAIN_ArtistImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.artist00+m_nSelPicture);
			    }		
				
			    // Looping game music; snd_mediaPlay plays nothing when sound is off.
			    snd_mediaPlay(R.raw.s2,true);
				break;
			}		
		}
	}

	/**
	 * Recycles and nulls what load_resource created for the same number. Afterwards the fields are
	 * null, which the draw helpers skip. Callers switch to another screen straight after, so the
	 * freed bitmaps are never drawn.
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
				for(int i=0;i<14;i++)
				{
					// Assumes all 14 wheel bitmaps were decoded when the array exists.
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
			

			// Music is stopped on every screen change.
			snd_mediaStop();		
			break;		
		case 2:		
			// The thumbnail sprites own their bitmaps, so each one is recycled before the list is
			// cleared.
			for(int i=0;i<m_SpriteList.size();i++)
			{						
				sprite pSprite = m_SpriteList.get(i);
				pSprite.bm.recycle();
				pSprite.bm = null;
			}
			m_SpriteList.clear();	
			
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

			// Per-entry null checks allow a partly filled array.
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
			
			// Nulled without recycling: when a captured game was played, this bitmap is the same
			// object that was just recycled as m_JS_PicureImg.
			m_JS_CaPictureImg = null;
			

			
			if(m_JS_PieceMapImg != null)
				m_JS_PieceMapImg.recycle();
			m_JS_PieceMapImg = null;
			
			if(m_JS_PieceMapWhiteImg != null)
				m_JS_PieceMapWhiteImg.recycle();
			m_JS_PieceMapWhiteImg = null;
			
			// The list holds the same sprites as m_pisSprite, whose bitmaps are recycled below.
			m_SpriteList.clear();
			
			// Expects m_pisSprite to hold m_nPlayMaxPisCnt sprites, as load_resource(11) left it.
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
			   
			// The capture mode ends with the game.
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
		// Stops and unloads each sample, then releases the pool. The ids are zeroed, so later
		// snd_play calls fail its > 0 check and do nothing.
		if(m_soundPool != null)
		{
			for(int i=0;i<SOUND_MAX;i++)
			{
				m_soundPool.stop(m_sndbuf[i]);
				m_soundPool.unload(m_sndbuf[i]);
				m_sndbuf[i] = 0;
			}		
			m_soundPool.release();
		}

		if(m_Vibrator!=null)
		{
			m_Vibrator = null;
		}
	}

	public void snd_play(int nEffect)
	{		
		// Plays once at full volume when sound is on. An id of 0 (never loaded, or released) is
		// skipped.
		if(nEffect>0)
		{
			if(m_bySoundOn == 1)
			{
				// Left and right volume 1, priority 0, no loop, normal rate.
				m_soundPool.play(nEffect,1.0f,1.0f,0,0,1.0f);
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

	public void snd_mediaPlay(int nEffect, boolean bloop)
	{		
		// Any current track is stopped and released before a new one starts, so only one
		// MediaPlayer exists at a time.
		if(m_sndPlay != null)
			snd_mediaStop();
		
		if(m_bySoundOn == 1)
		{
			// A new player is created from the raw resource on each call. When sound is off,
			// m_sndPlay stays null and nothing plays.
			m_sndPlay = MediaPlayer.create(this.getContext(), nEffect);
			if(bloop)
				m_sndPlay.setLooping(true);
		
			m_sndPlay.start();
		}
	}

	public void snd_mediaStop()
	{		
		// Safe to call repeatedly; the field is always nulled.
		if(m_sndPlay != null)
		{
			m_sndPlay.stop();
			m_sndPlay.release();
		}			
		m_sndPlay = null;		
	}

	
	public void sound_OnProc()
	{
		// Restarts the music that suits the current screen after sound is turned back on. Title
		// music only plays once the intro has finished (state 3), and play music plays unless the
		// game is on the clear screen (state 15). The main screen gets none.
		if(m_nState == ST_TITLE)
		{		
			if(m_bRoundWheelStart == 3)
			{
				snd_mediaPlay(R.raw.s1,true);
				m_bTitleSound = true;
			}
			
		}
		else if(m_nState == ST_JIGSAW_PLAY)
		{
			if(m_nGameState != 15)
				snd_mediaPlay(R.raw.s2,true);
		}
	}

	
	
	
	//타이머마다 현재 상태별 처리
	private void timer_perform()
	{
		// Nothing happens in the logo state.
		if( m_nState == ST_LOGO )
		{
			;
		}
		//타이틀 상태
		else if( m_nState == ST_TITLE )
		{			
			//백버튼 입력 시
			if(m_bBackPressed)
			{
				// On the title, Back toggles the exit dialog: the first press shows it and posts
				// 104, the second hides it and posts 105.
				m_bBackPressed = false;
				
				if(m_bDestory)
				{
					m_bDestory = false;
					Message msg = Message.obtain(g_Jigsaw.mHandler,  105);
					g_Jigsaw.mHandler.sendMessage(msg);
				}
				else
				{
					m_bDestory = true;
					m_nAniTimeCnt = 0;
					Message msg = Message.obtain(g_Jigsaw.mHandler,  104);
					g_Jigsaw.mHandler.sendMessage(msg);
				}
			}
			
			// Wraps to 0 past one billion so the int never overflows; the same guard is used for
			// m_nTimeCnt.
			if(m_nAniTimeCnt++ > 1000000000)
			{
				m_nAniTimeCnt = 0;
			}
			
			//더보기 화면 요청
			if(m_nAniTimeCnt == 2 && m_bMoreActivity )
			{
				// A touch resets m_nAniTimeCnt to 0 and this frame's increment makes it 1, so the
				// request fires on the next frame.
				m_bMoreActivity = false;
				Message msg = Message.obtain( g_Jigsaw.mHandler, 100);
				g_Jigsaw.mHandler.sendMessage(msg);
			}
			
			// The intro and wheel motion freeze while the exit dialog is shown.
			if ( m_bDestory == false)
			{
				//바퀴 애니메이션 동작 시간(Init 애니메이션을 본 후에 다음 애니메이션이 가능함)
				if(m_nTimeCnt++ > 1000000000)
					m_nTimeCnt = 0;
				
				if(m_bFirstTitle)
				{
					// Tick 60 is about 1.2 s at 20 ms per frame; the wheels also only start
					// drawing after it.
					if(m_nTimeCnt == 60)
						m_bRoundWheelStart = 1;
					
					if(m_bRoundWheelStart == 1)
					{
						// The ring turns 5 degrees per frame only in state 1, so it stops wherever
						// state 1 ends.
						m_nWheelAngle[0] += 5;
					}
						
					// Each wheel has a fixed speed and direction per frame.
					m_nWheelAngle[1] -= 5;
					m_nWheelAngle[2] -= 5;
					m_nWheelAngle[3] += 3;
					m_nWheelAngle[4] += 5;
					m_nWheelAngle[5] += 3;
					m_nWheelAngle[6] += 5;
					m_nWheelAngle[7] -= 5;
					m_nWheelAngle[8] -= 5;
					m_nWheelAngle[9] -= 3;
					m_nWheelAngle[10] += 3;
					m_nWheelAngle[11] += 10;
					m_nWheelAngle[12] -= 5;
					m_nWheelAngle[13] += 3;
					
					for(short i = 0; i < 14; i++)
					{
						// Reset to 0 once a full turn is reached in either direction.
						if(m_nWheelAngle[i] >= 360 || m_nWheelAngle[i] <= -360)
							m_nWheelAngle[i] = 0;
					}
					
					// Starting from 0 in steps of 5, the ring reaches exactly 45 after 9 frames,
					// which starts the doors.
					if(m_nWheelAngle[0] == 45 && m_bRoundWheelStart == 1)
						m_bRoundWheelStart = 2;
	
					//애니메이션 처리
					if(m_bRoundWheelStart == 2)
					{
						// Moving to 0 makes this start happen once; moveTo with 1.0 gives a
						// 25-frame slide.
						m_bRoundWheelStart = 0;
						m_INT_DoorTopSprite.moveTo(m_INT_DoorTopSprite.x, TITLE_DOOR_TOP_Y2, 1.0f);
						m_INT_DoorBtmSprite.moveTo(m_INT_DoorBtmSprite.x, TITLE_DOOR_BTM_Y2, 1.0f);
					}
					//애니메이션 처리
					if(m_INT_DoorTopSprite.bMove)
					{
						m_INT_DoorTopSprite.spriteAnimation();
					}
					if(m_INT_DoorBtmSprite.bMove)
					{
						m_INT_DoorBtmSprite.spriteAnimation();
					}
					
					//애니메이션 끝
					if(m_INT_DoorBtmSprite.y == TITLE_DOOR_BTM_Y2 && m_INT_DoorTopSprite.y == TITLE_DOOR_TOP_Y2)
					{
						// Both doors are at their end points, so the intro is done and a tap now
						// leaves the title.
						m_bRoundWheelStart = 3;
						if(!m_bTitleSound)
						{
							snd_mediaPlay(R.raw.s1, true);
							m_bTitleSound = true;
						}
						return;
					}
				}
				else
				{
					// Later visits pin the ring at 45 degrees and only spin the wheels.
					m_nWheelAngle[0] = 45;
					m_nWheelAngle[1] -= 5;
					m_nWheelAngle[2] -= 5;
					m_nWheelAngle[3] += 3;
					m_nWheelAngle[4] += 5;
					m_nWheelAngle[5] += 3;
					m_nWheelAngle[6] += 5;
					m_nWheelAngle[7] -= 5;
					m_nWheelAngle[8] -= 5;
					m_nWheelAngle[9] -= 3;
					m_nWheelAngle[10] += 3;
					m_nWheelAngle[11] += 10;
					m_nWheelAngle[12] -= 5;
					m_nWheelAngle[13] += 3;
				
					if(!m_bTitleSound)
					{
						snd_mediaPlay(R.raw.s1, true);
						m_bTitleSound = true;
					}
				}
			}
		}
		//메인 메뉴 상태
		else if( m_nState == ST_MAIN )
		{
			//시간 카운트 처리
			if(m_nTimeCnt++ > 1000000000)
				m_nTimeCnt = 0;
			
			//광고가 보이지 않으면 다시 표시 요청
			if( g_Jigsaw.adview != null
					&& (g_Jigsaw.adview.getVisibility() == View.GONE || g_Jigsaw.adview.getVisibility() == View.INVISIBLE)
					&& m_nTimeCnt == 50)
			{
				// Sent only on tick 50, and only when the activity's adview is GONE or INVISIBLE,
				// rather than every frame; touches that reset m_nTimeCnt can make it fire again.
				Message msg = Message.obtain( g_Jigsaw.mHandler, 102);
				g_Jigsaw.mHandler.sendMessage(msg);
			}
			
			//백버튼 처리
			if(m_bBackPressed)
			{
				m_bBackPressed = false;
				
				//About 화면에서 메뉴로 복귀
				if(m_byMainState == 8)
				{
					// Back from the description view returns to the grid: the button row moves
					// back to 86, the music stops and 102 is posted.
					m_byMainState = 0;
					m_bCanBtnClick = false;
					snd_mediaStop();
					SOUND_BTN_Y = 86;
					Message msg = Message.obtain( g_Jigsaw.mHandler, 102);
					g_Jigsaw.mHandler.sendMessage(msg);
				}
				//타이틀로 복귀
				else if(m_byMainState == 0 || m_byMainState == 2 || m_byMainState == 3)
				{
					// Back from the grid returns to the title, skipping the intro.
					m_bFirstTitle = false;
					release_resource(2);
					load_resource(1, g_Context);
					stage_reset(1);
				}
				//다이얼로그 닫기
				else if(m_byMainState == 5)
				{
					// Closes the picture dialog: every dialog sprite slides up 486 over 15 frames
					// (0.6 x 25).
					m_byMainState = 6;
					for( int i = 0; i < m_DlgList.size() ; i++ )
					{
						sprite dlg = m_DlgList.get(i);
						dlg.moveTo(dlg.x, dlg.y - 486.0f, 0.6f);
					}
					snd_play(m_sndbuf[2]);
				}
				//도움말 닫기
				else if(m_byMainState == 10)
				{
					// Closes help: the dialog slides back up 560.
					m_MAIN_HelpDlgSprite.moveTo(m_MAIN_HelpDlgSprite.x, m_MAIN_HelpDlgSprite.y - 560.0f, 0.6f);
					m_byMainState = 11;
					snd_play(m_sndbuf[2]);
				}
			}
			else if(m_byMainState == 0 || m_byMainState == 2)
			{
				//촬영한 사진으로 게임 시작
				if(m_bCaReleaseFlag)
				{
					// A decoded capture starts its game here. The flags are set before
					// load_resource(11), which reads them.
					m_bCaReleaseFlag = false;
					m_bCapureFlag = true;
					Message msg = Message.obtain( g_Jigsaw.mHandler, 103);
					g_Jigsaw.mHandler.sendMessage(msg);
					release_resource(2);
					load_resource(11, g_Context);
					stage_reset(11);
				}
				else
				{
					// The launches wait for a fixed tick after the touch reset m_nTimeCnt: camera
					// and more on tick 2, gallery on tick 3.
					if(m_nTimeCnt == 2 && m_bCarActivity)
					{
						startCameraActivity();
						m_bCarActivity = false;
					}
					
					if(m_nTimeCnt == 3 && m_bGalleryActivity)
					{
						m_bGalleryActivity = false;
						// A pick intent for images, sent with request code 1000.
						Intent intent = new Intent("android.intent.action.PICK");
						intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("vnd.android.cursor.dir/image");
						g_Jigsaw.startActivityForResult(intent, 1000);
					}
					
					if(m_nTimeCnt == 2 && m_bMoreActivity)
					{
						m_bMoreActivity = false;
						Message msg = Message.obtain( g_Jigsaw.mHandler, 100);
						g_Jigsaw.mHandler.sendMessage(msg);
					}
				}
			}
			//페이지 이동 끝
			else if(m_byMainState == 1)
			{
				// The slide has ended when thumbnail 0 stops moving. Its final x decides the page:
				// on screen (0 to 480) means page 0, otherwise page 1.
				if(!m_SpriteList.get(0).bMove)
				{
					m_byMainState = 2;
					if(m_SpriteList.get(0).x > 0.0f && m_SpriteList.get(0).x < 480.0f)
						m_nMainPage = 0;
					else
						m_nMainPage = 1;
				}
			}
			//다이얼로그 열기 (Fade in)
			else if(m_byMainState == 4)
			{
				// Fades in by 20 per frame: 0, 20, ... 240, then 255, which takes 13 frames.
				if(m_nAlpha < 235)
					m_nAlpha += 20;
				else
					m_nAlpha = 255;
				
				// Dialog entry 0 stopping marks the end of the opening slide.
				if(!m_DlgList.get(0).bMove)
				{
					m_byMainState = 5;
				}
			}
			//다이얼로그 닫기 (Fade out)
			else if(m_byMainState == 6 || m_byMainState == 7)
			{
				// Fades out by 20 per frame down to 0.
				if(m_nAlpha > 20)
					m_nAlpha -= 20;
				else
					m_nAlpha = 0;
				
				if(!m_DlgList.get(0).bMove)
				{
					// After closing, state 6 returns to the grid. State 7 opens the description
					// view: the button row moves to 2, the music plays once and 103 is posted.
					if(m_byMainState == 6)
					{
						m_byMainState = 0;
					}
					else if(m_byMainState == 7)
					{
						m_byMainState = 8;
						SOUND_BTN_Y = 2;
						snd_mediaPlay(R.raw.s3, false);
						Message msg = Message.obtain( g_Jigsaw.mHandler, 103);
						g_Jigsaw.mHandler.sendMessage(msg);
					}
				}
			}
			else if(m_byMainState == 8)
			{
				// Applies the scroll target to the drawn position once per frame.
				m_nTextScrollY = m_nTmpTextScrolly;
			}
			//그림 선택 후 게임 시작
			else if(m_byMainState == 20)
			{
				// Waits until the dialog has slid fully back up (entry 0 at y 0 or less) before
				// loading the game.
				if(!m_DlgList.get(0).bMove && m_DlgList.get(0).y <= 0.0f)
				{
					// Only built-in pictures start a game from here; anything else just returns to
					// the grid.
					if(m_nSelPicture < 24)
					{
						Message msg = Message.obtain( g_Jigsaw.mHandler, 103);
						g_Jigsaw.mHandler.sendMessage(msg);
						release_resource(2);
						load_resource(11, g_Context);
						stage_reset(11);
					}
					else
					{
						m_byMainState = 0;
					}
				}
			}
			//도움말 열기
			else if(m_byMainState == 9)
			{
				// Once the help dialog stops, the page sprite is placed inside it at +66, +80.
				if(!m_MAIN_HelpDlgSprite.bMove)
				{
					m_MAIN_HelpDescSprite.setPosition(m_MAIN_HelpDlgSprite.x + 66.0f, m_MAIN_HelpDlgSprite.y + 80.0f);
					m_byMainState = 10;
				}
			}
			else if(m_byMainState == 11)
			{
				// Help is fully closed when its dialog stops moving.
				if(!m_MAIN_HelpDlgSprite.bMove)
				{
					m_byMainState = 0;
				}
			}
			else if(m_byMainState == 12)
			{
				// State 12 returns to the open help view on the next frame.
				m_byMainState = 10;
			}
		}
		//게임 상태
		else if( m_nState == ST_JIGSAW_PLAY )
		{
			//시간 카운트 처리
			if(m_nTimeCnt++ > 1000000000)
				m_nTimeCnt = 0;
			
			//다시 하기: 메인 메뉴로 복귀
			if(m_bReplace && m_nTimeCnt > 20)
			{
				// The blank delay is 20 frames, about 0.4 s, because doDraw draws nothing while
				// m_bReplace is set. Then the play group is released and the grid loads.
				m_bReplace = false;
				release_resource(11);
				load_resource(2, g_Context);
				stage_reset(2);
			}
			else if(!m_bReplace)
			{
				// Before play starts, Back opens the exit dialog and remembers state 0 to return
				// to.
				if(m_nGameState == 0)
				{
					//백버튼 처리
					if(m_bBackPressed)
					{
						m_bBackPressed = false;
						// Recorded so the dialog time can be excluded if play resumes.
						m_lPauseStart = System.currentTimeMillis();
						m_nOldGameState = m_nGameState;
						Message msg = Message.obtain(g_Jigsaw.mHandler,  104);
						g_Jigsaw.mHandler.sendMessage(msg);
						m_nGameState = 6;
						m_bYesBtnClick = false;
						m_bNoBtnClick = false;
						m_nAlpha = 255;
					}
					else
					{
						if(m_bShaking && m_nStartShakingIdx < m_nPlayMaxPisCnt)
						{
							// Scatters one piece per frame. The stored random value, reduced
							// modulo the number of pieces not yet taken, picks a list position
							// among those not yet moved. With 20 pieces and a first value of 13,
							// position 13 goes first; the next value is taken modulo 19.
							int nPick = m_sortArray[m_nStartShakingIdx] % (m_nPlayMaxPisCnt - m_nStartShakingIdx);
							
							// Removed and appended, so the falling piece draws on top and the
							// pieces not yet taken stay at the front of the list.
							sprite sp = m_SpriteList.remove(nPick);
							
							m_nStartShakingIdx++;
							
							m_pisSprite[sp.idx].moveTo(m_pisSprite[sp.idx].x, 715.0f, 0.6f);
							
							m_SpriteList.add(sp);
						}
						
						if(m_bShaking)
						{
							// Pieces that are falling, or already at the tray line, fade by 5 per
							// frame until their alpha is 5 or less.
							for( int i = 0; i < m_SpriteList.size() ; i++ )
							{
								//이동 중이거나, 715.0에 위치할 때
								if(m_SpriteList.get(i).bMove || m_SpriteList.get(i).y == 715.0f)
								{
									//알파값이 5보다 크면 계속 빼주고 5값 이하일 경우 건너뜀
									if( m_SpriteList.get(i).alpha > 5 )
									{
										m_SpriteList.get(i).alpha -= 5;
									}

								}
							}
							
							//조각 리스트 중에서 알파값이 5보다 큰게 있으면 return
							for( int i = 0; i < m_SpriteList.size() ; i++ )
							{
								// The scatter lasts until every piece has faded out.
								if( m_SpriteList.get(i).alpha > 5 )
								{
									return;
								}
							}
							
							//애니메이션 종료 세팅 
							m_nGameState = 1;
							// After the scatter, state 1 begins and each piece is placed in its
							// tray slot, x = m_sortArray[i]*130 + 60: slot 0 at 60, slot 3 at 450,
							// so four fit on screen. Alphas go back to 255.
							for( int i = 0; i < m_nPlayMaxPisCnt ; i++ )
							{
								m_pisSprite[i].setPosition(m_sortArray[i]*130 + 60, 715.0f);
								m_pisSprite[i].alpha = 255;
							}
							
							//애니메이션용 알파값 초기화
							m_nAlpha = 0;
						}
					}
				}
				//게임 시작 애니메이션 연출 시
				else if(m_nGameState == 1)
				{
					// Fades the board in by 5 per frame. Reaching 255 takes 51 frames, about a
					// second, and the clock starts then.
					if(m_nAlpha < 250)
					{
						m_nAlpha += 5;
					}
					else
					{
						m_nAlpha = 255;
						m_nGameState = 2;
						m_lStartTime = System.currentTimeMillis();
						m_lPauseTime = 0;
						m_lPauseStart = 0;
						// The activity-level pause counters are zeroed at the start, so only
						// pauses during this game count.
						JigsawGalaxyFree.g_PauseTime = 0;
						JigsawGalaxyFree.g_PauseStart = 0;
					}
				}
				else if(m_nGameState == 2)
				{
					// Time the activity has collected in g_PauseTime is added to m_lStartTime,
					// which removes it from the elapsed time; the counter is then cleared so it is
					// applied once.
					if( JigsawGalaxyFree.g_PauseTime > 0 )
					{
						m_lStartTime = m_lStartTime + JigsawGalaxyFree.g_PauseTime;
						JigsawGalaxyFree.g_PauseTime = 0;
						JigsawGalaxyFree.g_PauseStart = 0;
					}
					
					//중지 처리(중지 이미지 표시한 다음 처리해야할 것들을 다 호출해줌)
					if(m_bBackPressed)
					{
						m_bBackPressed = false;
						m_lPauseStart = System.currentTimeMillis();
						m_nOldGameState = m_nGameState;
						Message msg = Message.obtain(g_Jigsaw.mHandler,  104);
						g_Jigsaw.mHandler.sendMessage(msg);
						m_nGameState = 6;
						m_bYesBtnClick = false;
						m_bNoBtnClick = false;
						m_nAlpha = 255;

						return;
					}
					
					//알람 처리
					if((int)(System.currentTimeMillis() - m_lStartTime - m_lPauseTime) > m_nTmpAlarmTime)
					{
						// An alarm threshold has passed. For example, after 60 s the panel shows 1
						// and the next threshold becomes 300000 ms; after that come 600000, then
						// 1200000 (x2) and 3600000 (x3).
						snd_play(m_sndbuf[7]);
						m_nAlarmTime = m_nTmpAlarmTime;
						if(m_nAlarmTime == ONE_MINUTE)
						{
							m_nTmpAlarmTime = 300000;
						}
						else if(m_nTmpAlarmTime == 300000)
						{
							m_nTmpAlarmTime = 600000;
							m_byAlarmCnt = 2;
						}
						else
						{
							m_nTmpAlarmTime *= m_byAlarmCnt;
							m_byAlarmCnt++;
						}
						
						// Slides the alarm panel down 214 over 13 frames (0.5 x 25 = 12.5).
						m_timeSprite.moveTo(m_timeSprite.x, m_timeSprite.y + 214, 0.5f);
						m_nAlarmCnt = 0;
					}
					
					if(!m_timeSprite.bMove && m_timeSprite.y > 0)
					{
						// After 20 frames at rest, the panel slides back up.
						if(++m_nAlarmCnt == 20)
						{
							m_timeSprite.moveTo(m_timeSprite.x, m_timeSprite.y - 214, 0.5f);
						}
					}
					
					//움직이는 조각 있을 시 리턴
					for( int i = 0; i < m_nPlayMaxPisCnt ; i++ )
					{						
						// The game is not finished while any piece is still moving or is not
						// marked as matched (state 1).
						if(m_pisSprite[i].bMove || m_pisSprite[i].state != 1)
						{						
							return;
						}

					}
					
					//위아래 스킨 이미지 내리기(end 연출)
					m_UpSkinSprite.moveTo(0, -80.0f, 0.6f);
					// All pieces are matched: the skins slide off (top to -80, bottom to 800) and
					// the end sequence begins.
					m_DownSkinSprite.moveTo(0, 800.0f, 0.6f);
					m_nGameState = 10;
					
					//끝나는 시간 기록
					m_nPlayTime = (int) (System.currentTimeMillis() - m_lStartTime - m_lPauseTime);
					// The best time is kept only for built-in pictures. 0 means none yet, so the
					// first clear is always stored, and the file is rewritten either way.
					if(m_nSelPicture >= 0 && m_nSelPicture < 24 )
					{
						if(m_nGameTime[m_nSelPicture ] == 0 || m_nGameTime[m_nSelPicture ] > m_nPlayTime)
							m_nGameTime[m_nSelPicture ] = m_nPlayTime;
						save_gameInfo();
					}
					
					// The end screen draws the pieces fully opaque and then fades them by 10 per
					// frame.
					m_nAlpha = 255;			//선명하게 그림 그림(페이드 인 관련)
				}
				//일시중지 Fade in 시
				else if(m_nGameState == 3)
				{
					if(m_nAlpha > 20)
					{
						m_nAlpha -= 20;
					}
					else
					{
						// The fade to the paused look is done; state 4 waits for a tap or Back.
						m_nAlpha = 0;
						m_nGameState = 4;
					}
				}
				//일시중지 시
				else if(m_nGameState == 4)
				{
					//일시중지 다시 터치했을 때
					if(m_bBackPressed)
					{
						// Back while paused starts the resume fade.
						m_bBackPressed = false;
						m_nGameState = 5;
						m_nAlpha = 0;
					}
				}
				//일시중지 해제 시
				else if(m_nGameState == 5)
				{
					if(m_nAlpha < 235)
					{
						m_nAlpha += 20;
					}
					else
					{
						m_nAlpha = 255;
						m_nGameState = 2;
						// The pause length is added only when the resume fade ends, so the fade
						// frames also count as paused time.
						m_lPauseTime = m_lPauseTime + (System.currentTimeMillis() - m_lPauseStart);
						m_lPauseStart = 0;
					}
				}
				//게임 종료 다이얼로그 뛰웠을 때 배경 어둡게 할 경우
				else if(m_nGameState == 6)
				{
					if(m_bBackPressed)
					{
						// Back on the exit dialog closes it like "No": state 7 and message 106.
						m_bBackPressed = false;
						m_nGameState = 7;
						m_nAlpha = 255;
						Message msg = Message.obtain(g_Jigsaw.mHandler,  106);
						g_Jigsaw.mHandler.sendMessage(msg);
					}
				}
				//게임 종료 다이얼로그 제거 시
				else if(m_nGameState == 7)
				{
					if(!m_DlgSprite.bMove)
					{
						// Returns to the remembered state. Pause time is added only when that
						// state is 2, since in state 0 the clock has not started.
						m_nGameState = m_nOldGameState;
						if(m_nGameState == 2)
						{
							m_lPauseTime +=  (System.currentTimeMillis() - m_lPauseStart);
							m_lPauseStart = 0;
						}
							
					}
				}
				//Game Play 종료 연출 시
				else if(m_nGameState == 10)
				{
					//알파 값 Fade out
					if(m_nAlpha > 10)
						m_nAlpha -= 10;
					else
						m_nAlpha = 0;
					
					if(!m_DownSkinSprite.bMove)
					{
						// The bottom skin is swapped for the info board, which rises from 800 to
						// 628 (800 - 172) over about 13 frames.
						m_JS_BtmSkinImg.recycle();
	                	m_JS_BtmSkinImg = null;
	                	m_DownSkinSprite = null;
	                	m_JS_BtmSkinImg = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.info_bottom);
	                	m_DownSkinSprite = new sprite(m_JS_BtmSkinImg, R.drawable.info_bottom);
	        			m_DownSkinSprite.setPosition(0, H_REAL );
	                	m_DownSkinSprite.moveTo(0, H_REAL - 172 , 0.5f);
	                	m_nGameState = 11;
					}
				}
				else if(m_nGameState == 11)
				{
					if(!m_DownSkinSprite.bMove)
					{
						// Clear music plays once, and the counter restarts for the clear animation
						// timings.
						snd_mediaPlay(R.raw.s3, false);
						m_nGameState = 15;
						m_nTimeCnt = 0;
					}
				}
				else if(m_nGameState == 16)
				{
					if(!m_UpSkinSprite.bMove)
					{
						// The description view is ready once the top skin is back in place.
						m_nGameState = 17;
					}
				}
				//결과 화면에서 리턴 버튼을 눌렀을 때
				else if(m_nGameState == 17)
				{
					// Back from the description posts 107 and returns to the grid after the usual
					// 20-frame delay.
					m_nTextScrollY = m_nTmpTextScrolly;
					if(m_bBackPressed)
					{
						m_bBackPressed = false;
						Message msgBanner = Message.obtain(g_Jigsaw.mHandler, 107);
						g_Jigsaw.mHandler.sendMessage(msgBanner);
						m_bReplace = true;
						m_nTimeCnt = 0;
					}
				}
			}
		}
	}

	
	private void drawLogo(Canvas g1)
	{
		// Draws the more-games screen; its bitmaps are drawn only if something has set them, since
		// drawImage skips null images.
		drawImage(g1, m_INT_moreBackgroundImg, 240.0f, H_REAL / 2, 5, m_Paint);
		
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

		// The arrow cycles through three 66-pixel frames, five ticks each.
		if(m_nTimeCnt % 15 < 5)
			drawImage( g1, m_INT_moreArrow, 0, 0, 66, 96, 128, 688);
		else if(m_nTimeCnt % 15 < 10)
			drawImage( g1, m_INT_moreArrow, 66, 0, 66, 96, 128, 688);
		else
			drawImage( g1, m_INT_moreArrow, 132, 0, 66, 96, 128, 688);
	}

	
	private void drawTitle(Canvas g1)
	{
		// Layering goes from the back: background, wheels, corner pieces, doors, guide, ring,
		// title, blinking prompts, then the exit dialog.
		drawImage(g1, m_INT_BackgroundImg, 0.0f, 0.0f, 1);

		// On a first visit the wheels appear only after tick 60; later visits show them at once.
		if ((m_nTimeCnt > 60 && m_bFirstTitle) || !m_bFirstTitle)
		{
			if (!m_bDestory)
			{
				// Each wheel rotates about its own center by its angle.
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
				// With the exit dialog open, the wheels are drawn unrotated.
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

		// Anchor 1 draws from the top-left corner; the right piece uses anchor 4 so it hugs the
		// bottom-right corner.
		drawImage(g1, m_INT_PieceLImg, 26.0f, 26.0f, 1);
		drawImage(g1, m_INT_PieceRImg, 454.0f, H_REAL-25, 4);
		drawImage(g1, m_INT_DecoLineImg, 133.0f, 27.0f, 1);

		// The doors are drawn, centered, only until the intro finishes.
		if(m_bRoundWheelStart != 3 && m_bFirstTitle)
		{
			drawImage(g1, m_INT_DoorTopSprite.bm, m_INT_DoorTopSprite.x, m_INT_DoorTopSprite.y, 5);
			drawImage(g1, m_INT_DoorBtmSprite.bm, m_INT_DoorBtmSprite.x, m_INT_DoorBtmSprite.y, 5);
		}

		drawImage(g1, m_INT_GuideImg, 0.0f, 0.0f, 1);
		drawImage(g1, m_INT_TitleWhImg, 43, 149, m_INT_TitleWhImg.getWidth(), m_INT_TitleWhImg.getHeight(), m_nWheelAngle[0]);
		drawImage(g1, m_INT_TitleImg, 86, 247, 1);

		// "Loading" blinks during ticks 1 to 9, 21 to 29 and 41 to 49 of the first visit's wait.
		if(((m_nTimeCnt > 0 && m_nTimeCnt < 10) || (m_nTimeCnt > 20 && m_nTimeCnt < 30) || (m_nTimeCnt > 40 && m_nTimeCnt < 50)) && m_bFirstTitle)
			drawImage(g1, m_INT_LoadingImg, 174.5f, 656, 1);

		// "Tap screen" shows 5 of every 10 frames once the intro is done.
		if(m_nTimeCnt % 10 < 5 && m_bRoundWheelStart == 3)
			drawImage(g1, m_INT_TapScreenImg, 122.5f, 656, 1);
		
		if(m_bDestory == true)
		{
			// The dialog is bottom-left anchored. Its buttons sit 105 above that edge, and each
			// sheet holds a normal and a pressed 124x47 frame.
			drawImage(g1, m_DlgSprite.bm, m_DlgSprite.x, m_DlgSprite.y, 3, null);
			
			if(m_bYesBtnClick==false)
				drawImage(g1, m_JS_YesBtnImg, 0, 0, 124, 47, m_DlgSprite.x + 68.0f, m_DlgSprite.y - 105.0f);
			else
				drawImage(g1, m_JS_YesBtnImg, 124, 0, 124, 47, m_DlgSprite.x + 68.0f, m_DlgSprite.y - 105.0f);

			if(m_bNoBtnClick==false)
				drawImage(g1, m_JS_NoBtnImg, 0, 0, 124, 47, m_DlgSprite.x + 204.0f, m_DlgSprite.y - 105.0f);
			else
				drawImage(g1, m_JS_NoBtnImg, 124, 0, 124, 47, m_DlgSprite.x + 204.0f, m_DlgSprite.y - 105.0f);	
			
			// The popup strip inside the dialog; onTouchEnd treats the band around it as the
			// "more" request.
			drawImage(g1, m_INT_AniExitEvvoliaCall, 0, 0, 359, 76, 60.5f, m_DlgSprite.y - 30.0f);
		}	
	}

	// Draws the current state into the 480x800 back buffer, then scales it onto the screen.
	private void doDraw( Canvas canvas)
	{
		// Keeps the real canvas; everything else in this method draws into the back buffer.
		g_Canvas = canvas;
		
		// Nothing is drawn while leaving a game, so the back buffer is not posted during the
		// delay.
		if (!m_bReplace)
		{	
			if(m_nState == ST_TITLE)
				{
					drawTitle(m_BackCanvas);
				}
		
				else if(m_nState == ST_MAIN)
				{
					drawMain(m_BackCanvas);
				}
		
				else if(m_nState == ST_JIGSAW_PLAY)
				{
					// Picks the draw method by play state: 0-1 start, 2-5 play and pause, 6-7 exit
					// dialog, 10-15 end, 16-17 description.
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
			
				// The frame-rate overlay exists only in debug builds.
				if(BuildConfig.DEBUG)
				{
					calculateDeltaTime();
					drawDebug(m_BackCanvas);
				}

				// Stretches the whole 480x800 buffer to the view; on a 960x1600 view each logical
				// pixel becomes 2x2.
				Rect srcRect = new Rect(0, 0, W_PLAY, H_PLAY);
				Rect dstRect = new Rect(0, 0, W_LCD, H_LCD);
		
				canvas.clipRect(0, 0, W_LCD, H_LCD);
				canvas.drawBitmap(m_BackBuffer, srcRect, dstRect, null);
		}
	}

	//---------------------------------------------------------------------------------
	// 메인 화면
	//---------------------------------------------------------------------------------
	private void drawMain(Canvas canvas) 
	{
		// State 8 is the full-screen description view; every other state draws the grid.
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
		// The clear-mark frame changes every 5 ticks; tick 37 gives 37 % 25 = 12, which is frame
		// 2.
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

		// The list index is also the picture number for the thumbnail, the best time and the type
		// strip.
		for( i=0;i < m_SpriteList.size();i++ )
		{
			sp = m_SpriteList.get(i);
			
			// Sprite movement advances inside drawing, so page slides progress once per drawn
			// frame.
			if( sp.bMove)
			{				
				sp.spriteAnimation();
			}
			
			// Thumbnails are drawn only while within two widths of the visible area, which skips
			// the off-screen page.
			if((sp.x+sp.w*2)>0&&(sp.x-sp.w*2)<480)
			{
				// The picture sits 3 pixels up and left of the frame's center.
				if( m_MAIN_ViewImg[i] != null )
					drawImage(canvas,m_MAIN_ViewImg[i],sp.x-3.0f , sp.y-3.0f , 5, null);	
				drawImage(canvas,sp.bm,sp.x , sp.y , 5, null);					
				// A cleared picture gets an animated mark. Its frame is (phase + cnt) % 5 columns
				// of 46; for example, phase 3 and cnt 4 give frame 2, at x 92.
				if( m_nGameTime[i] != 0 )
							drawImage(canvas,m_MAIN_ClearMarkImg,( (m_nAniCnt[i]+cnt)%5)*46,0,
																46 , 46 ,sp.x-sp.w/2 - 46/2+5 , sp.y-sp.h/2 - 46/2+5);
				
				if( m_MAIN_ViewImg[i] != null )
				{
					if( m_byPisCount[i] != 3 )
					{
						// The held thumbnail shows the pressed half of its type strip.
						if( m_bStartClick && m_nSelPicture_prev == i )
							drawImage(canvas,m_MAIN_PisType[m_byPisCount[i]] , 100,0,100,25,sp.x-52.0f,sp.y + 41.5f);
						else
							drawImage(canvas,m_MAIN_PisType[m_byPisCount[i]] , 0,0,100,25,sp.x-52.0f,sp.y + 41.5f);
					}
				}
				
			}
			
		}

		// Button sheets hold four 40-pixel frames: on, off, on pressed, off pressed, at x 0, 40,
		// 80 and 120.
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
			// The current page shows its own mark frame (i*16); the other page shows the frame at
			// 80.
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
					// The whole grid is dimmed under the picture dialog and under help.
					drawImage(canvas,m_MAIN_BackShadeImg,0.0f,0.0f,1, null);
		}

		//---------------------------------
		// Help 
		//---------------------------------
		if(m_byMainState >= 9 && m_byMainState <= 12)
		{
			// Help sprites also animate here, once per drawn frame.
			if( m_MAIN_HelpDlgSprite.bMove)				m_MAIN_HelpDlgSprite.spriteAnimation();
			if( m_MAIN_HelpDescSprite.bMove)			m_MAIN_HelpDescSprite.spriteAnimation();

			drawImage(canvas,m_MAIN_HelpDlgSprite.bm,m_MAIN_HelpDlgSprite.x,m_MAIN_HelpDlgSprite.y,1,null);

			if( m_bCanBtnClick )	drawImage(canvas,m_MAIN_CanBtnImg,41,0,41,41, m_MAIN_HelpDlgSprite.x + 267 , m_MAIN_HelpDlgSprite.y + 23);
			else	drawImage(canvas,m_MAIN_CanBtnImg,0,0,41,41, m_MAIN_HelpDlgSprite.x + 267 , m_MAIN_HelpDlgSprite.y + 23);

			// When open, the help page is clipped to a 257x270 window at +66, +80 inside the
			// dialog; while opening or closing it follows the dialog's position.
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
			// The picture frame and info strip are kept aside and drawn after the loop so they sit
			// on top.
			sprite gmsp = null , gmspi = null;
			
			for( i=0;i < this.m_DlgList.size();i++ )
			{
				sp = m_DlgList.get(i);
				
				if( sp.bMove)				sp.spriteAnimation();
				
				// Each dialog sprite's idx is its resource id, which tells the loop how to draw
				// it.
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
					// The close button sheet holds a 40-pixel normal frame and a pressed frame.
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
				// The info strip is drawn only for a valid built-in picture.
				if( m_nSelPicture >= 0 && 24 > m_nSelPicture )
				{
					// Column 101 x (variant + 4 x count); for example, variant 2 with count 1 is
					// at x 606.
					drawImage(canvas,gmspi.bm ,101*m_byPisFlag[m_nSelPicture] + 101*4*m_byPisCount[m_nSelPicture],0,101,48,gmspi.x , gmspi.y);
				}
			}
		}
		
		// Bottom buttons are hidden while the dialog or help is open.
		if(( m_byMainState >= 9 && m_byMainState <= 12 ) || m_byMainState == 4 || 
				 m_byMainState == 5 || m_byMainState == 6 || m_byMainState == 7 )
			return;

        // The camera button appears only when the activity reports a camera.
        if (JigsawGalaxyFree.g_nCamera > 0)
        {
			if( m_bCameraBtnClick )	drawImage(canvas, m_MAIN_CarmeraImg , 113 , 0 ,113,48, 15 , 750);
			else	drawImage(canvas, m_MAIN_CarmeraImg , 0 , 0 ,113,48, 15 , 750);
        }
		
        
		// The gallery button at x 184 (15 + 113 + 56) matches its hit box in the touch code.
		if( m_bImgOpenBtnClick )	drawImage(canvas, m_MAIN_ImgOpenImg , 113 , 0 ,113,48, 15+113+56 , 750);
		else	drawImage(canvas, m_MAIN_ImgOpenImg , 0 , 0 ,113,48, 15+113+56 , 750);

		drawImage(canvas, m_INT_AniExitEvvoliaCall , 0 , 0 ,69,48, 480-85 , 745);
			
		}
		else if(m_byMainState == 8 )
		{
			// The description view shows the large picture, the top skin, the info board and the
			// artist.
			drawImage(canvas,m_JS_PicureImg,0.0f,34.0f,1,null);
			
			drawImage(canvas,m_JS_TopSkinImg,0.0f,0.0f,1,null);
			
			drawImage(canvas,m_MAIN_DescBoardImg,0.0f,H_REAL,3,null);
			
			drawImage(canvas,m_MAIN_ArtistImg,40f,659f,1,null);

			// Each frame re-lays the text from the current scroll position.
			m_nTextViewY = m_nTextScrollY;
			
			// Built-in pictures take their two text blocks from CPicInfo.PICTURE_INFO; anything
			// else uses m_strDesc.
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
						// Lines are split on '|'. Only a '|' after the first character counts, so
						// a block starting with '|' is drawn whole as one line.
						strtype = str.indexOf('|');

						if( strtype > 0 )
						{
							info = str.substring(0,strtype);
							str = str.substring(strtype+1,str.length());
						}
						else
								info = str;

						// Only lines with a baseline in the 660 to 786 band are drawn.
						if( (m_sy+675-15) <= (m_sy+m_nTextViewY) && (m_sy+m_nTextViewY) <= (m_sy+786) )
						{
							canvas.drawText(info,m_sx+ 165+10 , m_sy+m_nTextViewY,m_Paint);
						}
						
						// Every line advances 20, visible or not, so scrolling moves all lines
						// together.
						m_nTextViewY += 20;
					}
					while(strtype > 0);
				}
							
				// Measured once, from where the text ended.
				if( m_nTextViewBotY == -100000 )
					m_nTextViewBotY = m_nTextViewY - 795;
			}
			else if( m_nSelPicture < 24 )
			{
				// Here m_nSelPicture is negative, meaning no built-in picture, so the free text
				// blocks are used.
				String	str,temp_str;
				int     strtype;
				
				for( int i=0;i <6;i++ )
				{
					str = m_strDesc[i];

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
		
				// Same one-time measurement for the free text.
				if( m_nTextViewBotY == -100000 )
					m_nTextViewBotY = m_nTextViewY - 795;
				
			}
		}
	}

	private void drawGame_Init(Canvas canvas) 
	{
	sprite sp;
		
		// During the fade-in (state 1) every piece uses the global fade; in state 0 each piece
		// uses its own alpha from the scatter.
		if( m_nGameState == 1 )
			m_Paint.setAlpha(m_nAlpha);
		
		// The solved picture is drawn under the board, and unplaced pieces cover it.
		drawImage(canvas,m_JS_PicureImg,0.0f,34.0f,1,null);
		
		drawImage(canvas,m_JS_BackShImg[0],0.0f,0.0f,1,null);
		drawImage(canvas,m_JS_BackShImg[1],0.0f,H_REAL,3,null);
		drawImage(canvas,m_JS_BackShImg[2],0.0f,75.0f,1,null);
		drawImage(canvas,m_JS_BackShImg[3],480.0f,75.0f,2, null);	

		// The 48-piece board sits 18 higher (56 instead of 74), matching the 23 versus 41 offsets
		// used when cutting.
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
		
		// The top skin and its buttons are drawn above the board but under the pieces.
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

		// Sprite movement advances here, so the scatter's falling pieces move once per drawn
		// frame.
		for( int i=0;i < this.m_SpriteList.size();i++ )
		{
			sp = m_SpriteList.get(i);
			
			if( sp.bMove)
			{
				sp.spriteAnimation();
			}
		
			if( m_nGameState != 1 )
				m_Paint.setAlpha(sp.alpha);

			// An int anchor 5 picks the centered drawImage; a float picks the scaled overload.
			// Tray pieces are shown at 0.7 for 20 pieces, 1.2 for 80, and unscaled for 48.
			if( m_bCapureFlag == true )
			{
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
		
		// The tip stays until the scatter starts.
		if( m_bShaking != true )
			drawImage(canvas,this.m_JS_StartTipImg,240,H_REAL/2 - 100,5,null);
	}

/*
 * Drawing code for the play, cancel, end and description screens.
 */
	private void drawGame_Play(Canvas canvas)
	{
	    int i;
	
	    // The paint's alpha carries the pause and resume fades onto the board and the pieces.
	    m_Paint.setAlpha(m_nAlpha);
	
	    // Draw Completion Picture
	    drawImage(canvas, m_JS_PicureImg, 0, 34, 1, null);
	    
	    // Draw BackShade
	    drawImage(canvas, m_JS_BackShImg[0], 0, 0, 1, null);                    // Up Backgroud
	    drawImage(canvas, m_JS_BackShImg[1], 0, H_REAL, 3, null);            // Down Backgroud
	    drawImage(canvas, m_JS_BackShImg[2], 0, 75, 1, null);                // Left Shadow
	    drawImage(canvas, m_JS_BackShImg[3], 480, 75, 2, null);                // Right Shadow
	
	
	
	    // Board offsets for the captured and 48-piece layouts, as in drawGame_Init.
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
	    // The top skin keeps animating while the end sequence moves it.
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
	    if(m_bExitBtnClick)
	    {
	        // Mirrored from the vibration button: 480 - (0 + 122 + 40) = 318, the left edge of the
	        // stop hit box.
	        drawImage(canvas, m_JS_StopImg, m_JS_StopImg.getWidth()/2, 0, 40, 41, 480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y);
	    }    
	    else
	    {
	        drawImage(canvas, m_JS_StopImg, 0, 0, m_JS_StopImg.getWidth()/2, 41, 480-(m_UpSkinSprite.x+122+40),    m_UpSkinSprite.y+SOUND_BTN_Y);
	    }    
	
	    // The bottom skin is bottom-anchored at 800, under the pieces.
	    drawImage(canvas, m_JS_BtmSkinImg, 0, H_REAL, 3, null);
	
	   
	    // The last sprites in the list draw on top, which is why a picked piece is moved to the
	    // end.
	    for(i=0;i<m_SpriteList.size();i++)
	    {
	        sprite sp = m_SpriteList.get(i);
	        if(sp.bMove)
	            sp.spriteAnimation();
	    
	        if(m_bCapureFlag)
	        {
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
	
	    // While paused, a faint shadow sits under the blinking pause label.
	    if(m_nGameState == 4)
	    {
	        m_OtherPaint.setAlpha(100);
	        drawImage(canvas, m_JS_BtmShImg, 0, H_REAL, 3, m_OtherPaint);            // Bottom Shadow
	    }
	    
	    // Blinking pause image
	    if(m_nGameState == 4)
	    {
	        // The pause label shows 10 of every 20 frames.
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
		     str = Integer.toString(m_nAlarmTime/ONE_MINUTE);
		     // Digit characters become offsets into the 12-pixel digit strip by subtracting 48,
		     // the code of '0'.
		     t = str.getBytes();
		     cnt = 0;
		     // Digits are drawn right to left, 13 apart; 10 minutes puts the 0 at +88 and the 1 at
		     // +75.
		     for(i=t.length-1;i>=0;i--)
		     {
		           	 	drawImage(canvas,m_JS_AlarmNumImg,   (t[i]-48)*12, 0, 12, 14,  m_timeSprite.x+88-cnt*13,  m_timeSprite.y+35);
		         	cnt++;
		     }
	    }    
	}

	/**
	 * Draws the frozen board behind the exit dialog. Pieces do not animate here, and the shade
	 * fades with m_Paint's alpha.
	 */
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
	        // The stop button is drawn only when the dialog came from active play.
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
	        // Sets the paint's alpha per piece, but the pieces are drawn with a null paint, so
	        // they stay fully opaque.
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
	    // The dialog uses the same anchoring and button offsets as on the title.
	    drawImage(canvas, m_DlgSprite.bm, m_DlgSprite.x, m_DlgSprite.y, 3, null);
	
	    if(!m_bYesBtnClick)
	        drawImage(canvas, m_JS_YesBtnImg, 0,  0, 124, 47, m_DlgSprite.x+68,  m_DlgSprite.y-105);
	    else
	        drawImage(canvas, m_JS_YesBtnImg, 124, 0, 124, 47, m_DlgSprite.x+68,  m_DlgSprite.y-105);
	    if(!m_bNoBtnClick)
	        drawImage(canvas, m_JS_NoBtnImg,  0,  0, 124, 47, m_DlgSprite.x+204, m_DlgSprite.y-105);
	    else
	        drawImage(canvas, m_JS_NoBtnImg,  124,0, 124, 47, m_DlgSprite.x+204, m_DlgSprite.y-105);
	}

	/**
	 * Draws the end sequence: the skins leave, the info board rises, then the clear animation and
	 * the time.
	 */
	private void drawGame_End(Canvas canvas)
	{
		  int i; 
		  // Pieces are drawn with the fading paint, so they fade as m_nAlpha drops.
		  m_Paint.setAlpha(m_nAlpha);

		  // Draw Completion Picture
	     drawImage(canvas, m_JS_PicureImg, 0, 34, 1, null);

	     // Draw BackShade
	     drawImage(canvas, m_JS_BackShImg[0], 0, 0, 1, null);                    // Up Backgroud
	     drawImage(canvas, m_JS_BackShImg[1], 0, H_REAL, 3, null);            // Down Backgroud
	     drawImage(canvas, m_JS_BackShImg[2], 0, 75, 1, null);                // Left Shadow
	     drawImage(canvas, m_JS_BackShImg[3], 480, 75, 2, null);                // Right Shadow


	     // The top skin and its buttons are drawn only until the skins have left.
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
	     
	     // The bottom skin, or the info board that replaces it in state 10.
	     drawImage(canvas, m_DownSkinSprite.bm, m_DownSkinSprite.x, m_DownSkinSprite.y, 1, null); 
	    
	     
	    // The pieces disappear from the drawing once the board's fade is done.
	    if(m_nGameState<=10)
	    {    
		     for(i=0;i<m_SpriteList.size();i++)
		     {
		         sprite sp = m_SpriteList.get(i);
		         drawImage(canvas, sp.bm, sp.x, sp.y, 5, m_Paint);            // Draw Piece
		     }
	    }     
	
	
	    // The clear label cycles through five 134-pixel frames, five ticks each, then holds the
	    // first.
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
	    
	
	        if(m_nTimeCnt>30 && m_nTimeCnt<=60)
	        {
	            // From tick 31 to 60 only part of the time label is shown: the clip window 135 to
	            // 235 starts 5 in, so the left 95 pixels appear at x 140.
	            drawImage(canvas, m_JS_TimeImg, 140, 710, 1, null,  m_sx+135, m_sy+710, m_sx+235, m_sy+739);
	        }    
	        
	        if(m_nTimeCnt>60 && m_nTimeCnt<120)
	        {
	            // Between ticks 61 and 119 the full label and digits blink every 15 ticks.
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
	        
	        // From tick 120 the time stays on and the tap prompt blinks; jigsaw_touch_end accepts
	        // the tap from the same tick.
	        if(m_nTimeCnt>=120)
	        {
	            drawImage(canvas, m_JS_TimeImg, 140, 710, 1, null);
	            game_num_view(canvas);
	            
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

	    // Text scrolls the same way as in the grid's description view.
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
	                i = str.indexOf('|');
	                if(i>0)
	                {
	                    // j is the length left after the separator, so the substring keeps
	                    // everything after the '|'.
	                    j = str.length()-(i+1);
	                    line = str.substring(0,i);
	                    str = str.substring(i+1,i+1+j);
	                }    
	                else
	                    line = str;    
	
	                if(m_sy+675-15<= m_sy+m_nTextViewY && m_sy+m_nTextViewY<=m_sy+786 )
	                {
	                    canvas.drawText(line,  m_sx+165+10,    m_sy+m_nTextViewY, m_Paint);
	                }    
	                m_nTextViewY+=20;
	            }while(i>0);
	        }    
	
	        // The text end is measured only on the first frame.
	        m_nTextViewBotY = (m_nTextViewBotY==-100000)? m_nTextViewY-795:m_nTextViewBotY;
	    }    
	    else if(m_nSelPicture <24)
	    {
	        k_max=6;
	        for(k=0;k<k_max;k++)
	        {
	            str = m_strDesc[k];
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
	
	    // Explicit return at the end of a void method.
	    return;
	}

	
	/**
	 * Runs on the game thread and dispatches the flag recorded by onTouchEvent, using the last
	 * known position.
	 */
	public void touch_Proc()
    {
                    
        if( m_touchFlag == TOUCH_DOWN ) 
        {
            onTouchBegin( m_fTouchX, m_fTouchY );
            
            // Cleared only if still DOWN, so an UP that arrived meanwhile is handled next frame.
            if( m_touchFlag == TOUCH_DOWN )
                m_touchFlag = TOUCH_NONE;
            
        }
        else if( m_touchFlag == TOUCH_UP ) 
        {
            // UP always ends the gesture.
            onTouchEnd( m_fTouchX, m_fTouchY );
            
            m_touchFlag = TOUCH_NONE;
            
        }
        else if( m_touchFlag == TOUCH_MOVE ) 
        {
            // MOVE stays set, so onTouchMove runs every frame with the latest position until UP
            // arrives.
            onTouchMove( m_fTouchX, m_fTouchY );
        }
        
    }

	
	
	public void onTouchBegin( float x, float y )
    {
    	// The start point is kept for every screen, since the swipe and tray logic compare against
    	// it.
    	m_fBeginTouchX = x;
        m_fTmpTouchX = x;
        m_fBeginTouchY = y;
        m_fTmpTouchY = y;
    	
        // 로딩화면이면 터치 안됨
        if( m_nState == ST_LOGO ) return;      
        
        if( m_nState == ST_TITLE )
        {
            if( m_bDestory )
            {
                // Yes box: x + 68 to + 192, 105 to 58 above the dialog's bottom edge. With the
                // dialog at 41.5, 620 that is x 109.5 to 233.5, y 515 to 562.
                if( m_DlgSprite.x + 68 < x && x < m_DlgSprite.x + 68 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                    m_bYesBtnClick = true;
                } else if( m_DlgSprite.x + 204 < x && x < m_DlgSprite.x + 204 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                	m_bNoBtnClick = true;
                }
            }
            
        }
        else if( m_nState == ST_MAIN )               // 메인 화면
        {
            int i;
            // Resets the deltas so a stale value cannot start a swipe.
            m_fDiffY = 0;
            m_fDiffX = 0;
            
            if( m_byMainState == 0 || m_byMainState == 2 )
            {
                // 40x41 boxes at x 61 (sound), 122 (vibration) and 379 (help), on the current
                // button row.
                if( 61 < x && x < 101 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                	m_bSoundBtnClick = true;
                else if( 122 < x && x < 162 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                	m_bVibBtnClick = true;
                else if( 379 < x && x < 419 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 && m_byMainState != 8 )
                	m_bHelpBtnClick = true;

                else if( 15 < x && x < 128 && 750 < y && y < 798 )
                	m_bCameraBtnClick = true;
                else if( 184 < x && x < 297 && 750 < y && y < 798 )
                	m_bImgOpenBtnClick = true;
                else
                {
                    // Any other touch checks the thumbnails' full bounds; the first hit is
                    // remembered as held.
                    m_nSelPicture_prev = -1;
                    for( i = 0; i < m_SpriteList.size(); i++ )
                    {
                        sprite sp = m_SpriteList.get(i);
                        if( sp.x - sp.w / 2 <= x && x <= sp.x + sp.w / 2 && sp.y - sp.h / 2 <= y && y <= sp.y + sp.h / 2 )
                        {
                            m_nSelPicture_prev = i;
                            m_bStartClick = true;
                            
                            return;
                        }
                    }
                    
                }
                
            }
            
            if( m_byMainState == 0 || m_byMainState == 2 )
            {
                // Ring button box 183 to 294 by 746 to 800.
                if( 183 < x && x < 294 && 746 < y && y < 800 )
                	m_bRingBtnClick = true;
                
            }
            
            if( m_byMainState == 5 )
            {
                // Dialog entries 1 to 3 are start, view and close. Only the left half of each
                // two-frame sheet counts as the button.
                for( i = 1; i <= 3; i++ )
                {
                    sprite sp = m_DlgList.get(i);
                    if( sp.x <= x && x <= sp.x + sp.w / 2 && sp.y <= y && y <= sp.y + sp.h )
                    {
                        if( i == 1 )
                        {
                            m_bGameBtnClick = true;
                            return;
                        } 
                        else if( i == 2 )
                        {
                            m_bViewBtnClick = true;
                            return;
                        } 
                        else
                        {
                        	m_bExitBtnClick = true;
                            return;
                        }
                        
                    }
                    
                }
                
            }
            else if( m_byMainState == 10 )
            {
                // The help close box is 41 pixels wide at +267, +23 inside the dialog.
                if( m_MAIN_HelpDlgSprite.x + 267 < x && x < m_MAIN_HelpDlgSprite.x + 267 + 40 + 1 &&
                    m_MAIN_HelpDlgSprite.y + 23 < y && y < m_MAIN_HelpDlgSprite.y + 23 + 41 )
                {
                    m_bCanBtnClick = true;
                }
               
            }

        }
        else if( m_nState == ST_JIGSAW_PLAY )       // 조각 맞추기
        {
            if( m_nGameState == 0 && !m_bShaking )
            {
                // Before the scatter, only the button presses are shown here; a tap elsewhere
                // starts the scatter on release.
                if( 61 < x && x < 101 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                	m_bSoundBtnClick = true;
                else if( 122 < x && x < 162 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                {
                	m_bVibBtnClick = true;

                }
                else if( 379 < x && x < 419 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                {
                	m_bCanBtnClick = true;
                }
                
            }
            else if( m_nGameState == 2 )        // 게임 중
            {
                if( 61 < x && x < 101 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                {
                	m_bSoundBtnClick = true;
                }
                else if( 122 < x && x < 162 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                {
                	m_bVibBtnClick = true;
                }
                else if( 318 < x && x < 358 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                {
                	// The stop button box, 318 to 358, sits where drawGame_Play puts the mirrored
                	// button.
                	m_bExitBtnClick = true;
                }
                else
                {
                	// The drag start is recorded again and the gesture mode reset, so
                	// jigsaw_touch_move decides anew.
                	m_fBeginTouchX = x;
    				m_fTmpTouchX = x;
    				m_fBeginTouchY = y;
    				m_fTmpTouchY = y;
    				m_nBtmPisMove = 0;
    				
                    m_nSelPisIdx = -1;
                    
                    // search_pis stores the list position of the topmost piece under the finger,
                    // or leaves -1.
                    search_pis();
                    
                    if( m_nSelPisIdx != -1 )
                    {
                    	// 버튼 누를시 맨위로 올라오게 하기
                    	sprite sp = m_SpriteList.remove( m_nSelPisIdx );
                    	// Moved to the end of the list so the dragged piece draws on top.
                    	m_SpriteList.add( sp );
                        
                        // The original position is used to send the piece back if the drop is
                        // rejected.
                        m_fSelPisX = sp.x;
                        m_fSelPisY = sp.y;
                        // From here on the value is a piece number, not a list position.
                        m_nSelPisIdx = sp.idx;
                    }
                }
                
            }
            else if( m_nGameState == 6 )
            {
                if( m_DlgSprite.x + 68 < x && x < m_DlgSprite.x + 68 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                	m_bYesBtnClick = true;
                }
                else if( m_DlgSprite.x + 204 < x && x < m_DlgSprite.x + 204 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                	m_bNoBtnClick = true;
                }
            }
            else if( m_nGameState == 4 )
            {
                // While paused, only the stop button reacts; releasing over it resumes play.
                if( 318 < x && x < 358 && SOUND_BTN_Y < y && y < SOUND_BTN_Y + 41 )
                {
                	m_bExitBtnClick = true;
                }
            }
        }
        
    }

	
	
	public void onTouchMove( float x, float y )
    {
		m_fCurTouchX = x;
        m_fCurTouchY = y;
        
        // Deltas are relative to the previous move, not the touch start.
        m_fDiffX = m_fCurTouchX - m_fTmpTouchX;
        m_fDiffY = m_fCurTouchY - m_fTmpTouchY;
        
        // On the play screen, moves count only while playing.
        if( m_nState == ST_MAIN )
        	main_touch_move( x, y );
        else if( m_nState == ST_JIGSAW_PLAY && m_nGameState == 2 )
            jigsaw_touch_move( x, y );
        
            // The previous position updates after the handlers have used the deltas.
            m_fTmpTouchX = m_fCurTouchX;
            m_fTmpTouchY = m_fCurTouchY;
      
    }

	
	
	public void onTouchEnd( float x, float y )
    {
		if( m_nState == ST_LOGO )
        {
            // Logo screen: the "more" button fires only if it was pressed and released inside its
            // box.
            if( 20 < x && x < 107 && 714 < y && y < 790 )		// 더보기
            {
            	if( m_bMoreClick )
                {
            		m_bMoreActivity = true;
                    m_nTimeCnt = 0;
                }
            }
            
            m_bMoreClick = false;
            m_bGameClick = false;
        }
        else if( m_nState == ST_TITLE )
        {
            if( m_bDestory )
            {
                // Title exit dialog: Yes ends the activity and the process, No hides the dialog
                // and posts 105.
                if( m_DlgSprite.x + 68 < x && x < m_DlgSprite.x + 68 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                    g_Jigsaw.finish();
        			System.exit(0);
                } 
                else if( m_DlgSprite.x + 204 < x && x < m_DlgSprite.x + 204 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                    m_bDestory = false;
                    
                    Message msg = Message.obtain(g_Jigsaw.mHandler, 105);
                    g_Jigsaw.mHandler.sendMessage(msg);
                }
                else if( 80 < x && x < 400 && m_DlgSprite.y - 40 < y && y < m_DlgSprite.y + 41 )
                {
                	// A tap on the popup band requests the more-games screen through the title
                	// timer.
                	m_nAniTimeCnt = 0;
                	m_bMoreActivity = true;
                }
                
                // Pressed frames are cleared on every release.
                m_bYesBtnClick = false;
                m_bNoBtnClick = false;
            }
            else if( m_bRoundWheelStart == 3 )
            {
            	// After the intro, a tap anywhere on the title opens the grid.
            	release_resource( 1 );
                load_resource( 2, g_Context );
                stage_reset( 2 );  
            }
            
        }
        else if( m_nState == ST_MAIN )         // 메인 화면
        {
        	main_touch_end( x, y );
            
            // The held thumbnail is cleared after main_touch_end has compared it.
            m_nSelPicture_prev = -1;
        }
        else if( m_nState == ST_JIGSAW_PLAY )
        {
        	jigsaw_touch_end( x, y );
        
            // The tray gesture ends with the release.
            m_nSelPisIdx = -1;
            m_nBtmPisMove = 0;
        }
        
    }

	
	
	/**
	 * One pass over m_SpriteList. It keeps the last piece whose hit box contains the touch start,
	 * which is the topmost, and finds the leftmost and rightmost tray pieces and their count.
	 */
	public void search_pis()
    {
        int i;
        m_nLeftIdx = -1;
        m_nRightIdx = -1;
        m_fLeftPos = 0;
        m_fRightPos = 0;
        m_nBtmPisCnt = 0;
        // Scale of 1 unless the layout shrinks or enlarges tray pieces.
        float fWidth = 1.0f, fHeight = 1.0f;
        
        for( i = 0; i < m_SpriteList.size(); i++ )
        {
        	sprite sp = m_SpriteList.get(i);
        
            // Sets the tray scale for the hit box; the factors match the draw scale for each
            // layout.
            if( m_fBeginTouchX < 660 )
            {	
            
            	if(m_bCapureFlag)
        		{
            		 fWidth = 0.7f;
         	         fHeight = 0.7f;
        		}
            	else
            	{
            		if( m_byPisCount[m_nSelPicture] == 0 ) {fWidth = 0.7f; fHeight = 0.7f;}
                	else if( m_byPisCount[m_nSelPicture] == 2 ) {fWidth = 1.2f; fHeight = 1.2f;}
            	}
            	
            }
            
            // The hit box reaches a third of the bitmap each side, times the scale. A 120-wide
            // piece at 0.7 gets 120/3 x 0.7 = 28 pixels each side.
            if( sp.x - sp.w / 3 *fWidth < m_fBeginTouchX && sp.x + sp.w / 3 *fWidth > m_fBeginTouchX &&
                sp.y - sp.h / 3 *fHeight < m_fBeginTouchY && sp.y + sp.h / 3*fHeight > m_fBeginTouchY ) 
                m_nSelPisIdx = i;
            
            // Only tray pieces (state 0) count toward the ends and the count.
            if( sp.state == 0 )
            {
                if( m_nLeftIdx == -1 )
                {
                    m_nLeftIdx = sp.idx;
                    m_fLeftPos = sp.x;
                    m_nRightIdx = sp.idx;
                    m_fRightPos = sp.x;
                }
                else
                {
                    // Leftmost and rightmost are tracked by x, and piece numbers are stored.
                    if( m_fLeftPos > sp.x )
                    {
                        m_nLeftIdx = sp.idx;
                        m_fLeftPos = sp.x;
                    }
                    
                    if( m_fRightPos < sp.x )
                    {
                        m_nRightIdx = sp.idx;
                        m_fRightPos = sp.x;
                    }
                    
                }
                
                m_nBtmPisCnt++;
            }
            
        }
        
    }

	
	
	public void main_touch_move( float x, float y )
    {
		int i;
       
        // Swipes turn the page only from the settled grid.
        if( m_byMainState == 0 || m_byMainState == 2 )
        {
            // A rightward move of more than 10 per move, started below the top bar, that did not
            // start on the camera or gallery button.
            if( m_fBeginTouchX < m_fCurTouchX && Math.abs( m_fDiffX ) > 10 && m_fBeginTouchY > 80 && !m_bCameraBtnClick && !m_bImgOpenBtnClick )
            {
            	snd_play( m_sndbuf[0] );

                // The other page is first placed 480 to the left of the current one, so the slide
                // brings it in. From page 0, thumbnail 12 goes to -386; after the +480 slide it is
                // at 94 and thumbnail 0 at 574, which the timer reads as page 1.
                if( m_nMainPage == 0 )
                {
                    for( i = 0; i < 12; i++ )
                        m_SpriteList.get(i+12).x = m_SpriteList.get(i).x - 480;
                }
                else
                {
                    for( i = 0; i < 12; i++ )
                        m_SpriteList.get(i).x = m_SpriteList.get(i+12).x - 480;
                }
                
                // Every thumbnail slides 480 over 15 frames.
                for( i = 0; i < m_SpriteList.size(); i++ )
                {
                    sprite sp = m_SpriteList.get(i);
                	sp.moveTo( sp.x + 480, sp.y, 0.6f );
                }
               
                // The timer watches for the end of the slide in state 1.
                m_byMainState = 1;
            }
            else if( m_fBeginTouchX > m_fCurTouchX && Math.abs( m_fDiffX ) > 10 && m_fBeginTouchY > 80 && !m_bCameraBtnClick && !m_bImgOpenBtnClick )
            {
            	snd_play( m_sndbuf[0] );

                if( m_nMainPage == 0 )
                {
                    for( i = 0; i < 12; i++ )
                        m_SpriteList.get(i+12).x = m_SpriteList.get(i).x + 480;
                }
                else
                {
                    for( i = 0; i < 12; i++ )
                        m_SpriteList.get(i).x = m_SpriteList.get(i+12).x + 480;
                }
                
                for( i = 0; i < m_SpriteList.size(); i++ )
                {
                    sprite sp = m_SpriteList.get(i);
                	sp.moveTo( sp.x - 480, sp.y, 0.6f );
                }
               
                m_byMainState = 1;
            }
            else if( Math.abs( m_fDiffX ) > 15 )
            {
                // A horizontal drag that did not turn the page; the release returns to state 0
                // without selecting.
                m_byMainState = 3;
            }
            
        }
    }

	
	
	/**
	 * Moves tray pieces or the dragged piece during play. The gesture mode is decided once per
	 * touch and then kept until release.
	 */
	private void jigsaw_touch_move(float x, float y)
	{

		if (m_nGameState == 2) {
			int i;
			float fWidth = 1.0f, fHeight = 1.0f;
			m_fCurTouchX = x;
			m_fCurTouchY = y;

			// The deltas are recomputed here from the same previous position.
			m_fDiffX = m_fCurTouchX - m_fTmpTouchX;
			m_fDiffY = m_fCurTouchY - m_fTmpTouchY;

			// 1: 하단 조각 목록 스크롤, 2: 선택한 조각 끌기
			if (m_nBtmPisMove == 0) {
				// A touch that started above y 620 on a piece drags it at once.
				if (m_fBeginTouchY < 620 && m_nSelPisIdx != -1)
					m_nBtmPisMove = 2;
				else if (m_nSelPisIdx != -1 && Math.abs(m_fDiffY) > 10
						&& Math.abs(m_fDiffY) > Math.abs(m_fDiffX)) {
					// A mostly vertical move of more than 10 on a tray piece lifts it out of the
					// tray.
					m_nBtmPisMove = 2;
					snd_play( m_sndbuf[5] );
				} 
				else if (m_fBeginTouchY > 660 && m_fCurTouchY > 660
						&& (Math.abs(m_fDiffX) > 20 || Math.abs(m_fBeginTouchX - m_fCurTouchX) > 20)
						&& Math.abs(m_fDiffY) < Math.abs(m_fDiffX)) {
					// A mostly horizontal move of more than 20 that started and stays in the tray
					// scrolls the tray.
					m_nBtmPisMove = 1;
					
				}
			}
		
			if (m_nBtmPisMove == 1 && m_fCurTouchY > 660) {
				// With more than 4 tray pieces the tray wraps around; with 4 or fewer it is
				// clamped.
				if (m_nBtmPisCnt > 4) {
					if (m_nLeftIdx != -1 && m_nRightIdx != -1 && Math.abs(m_fDiffX) > 10) {
						if(m_bCapureFlag)
				        {
				        		fWidth = 0.7f;
				        		fHeight = 0.7f;
				        }
				    	else
				    	{
				    		if( m_byPisCount[m_nSelPicture] == 0 ) {fWidth = 0.7f; fHeight = 0.7f;}
				        	else if( m_byPisCount[m_nSelPicture] == 2 ) {fWidth = 1.2f; fHeight = 1.2f;}
				    	}
				        	
						if (m_fDiffX > 0) {
							snd_play( m_sndbuf[4] );
							
							// Scrolling right: once the rightmost piece is a full scaled width
							// past 480, it jumps 130 left of the leftmost piece, and the ends are
							// found again.
							if (m_pisSprite[m_nRightIdx].x
									- m_pisSprite[m_nRightIdx].w * fWidth > 480) {
								m_pisSprite[m_nRightIdx].x = m_pisSprite[m_nLeftIdx].x - 130;
								search_pis();
							}
						} 
						else {
							snd_play( m_sndbuf[4] );

							// Scrolling left: once the leftmost piece is a full scaled width left
							// of 0, it jumps 130 right of the rightmost piece.
							if (m_pisSprite[m_nLeftIdx].x
									+ m_pisSprite[m_nLeftIdx].w * fWidth < 0) {
								m_pisSprite[m_nLeftIdx].x = m_pisSprite[m_nRightIdx].x + 130;
								search_pis();
							}
						}

						// Every tray piece shifts by the move and stays on the tray line.
						for (i = 0; i < m_nPlayMaxPisCnt; i++) {
							if (m_pisSprite[i].state == 0) {
								m_pisSprite[i].x += m_fDiffX;
								m_pisSprite[i].y = 715;
							}
						}
					}

				} 
				else {
					if(m_bCapureFlag)
			        {
			        		fWidth = 0.7f;
			        		fHeight = 0.7f;
			        }
			    	else
			    	{
			    		if( m_byPisCount[m_nSelPicture] == 0 ) {fWidth = 0.7f; fHeight = 0.7f;}
			        	else if( m_byPisCount[m_nSelPicture] == 2 ) {fWidth = 1.2f; fHeight = 1.2f;}
			    	}
			        
					// Without wrapping, the move is clamped so the row stays between -40 and 520.
					if (m_nLeftIdx != -1 && m_nRightIdx != -1
							&& Math.abs(m_fDiffX) > 10) {
						if (m_fDiffX > 0) {
							if (m_pisSprite[m_nRightIdx].x
									+ m_pisSprite[m_nRightIdx].w/2 * fWidth
									+ m_fDiffX > 520) {
								// The move shrinks to what is left before 520. With the rightmost
								// center at 430 and half-width 60, the edge is at 490, so a move
								// of 40 becomes 30.
								m_fDiffX = 520
										- (m_pisSprite[m_nRightIdx].x + m_pisSprite[m_nRightIdx].w / 2 * fWidth);
								if (m_fDiffX < 0) {
									m_fDiffX = 0;
								}
							}
						} 
						else {
							if (m_pisSprite[m_nLeftIdx].x
									-m_pisSprite[m_nLeftIdx].w / 2 * fWidth
									+ m_fDiffX < -40) {
								// Same clamp on the left against -40, never reversing direction.
								m_fDiffX = -40 - (m_pisSprite[m_nLeftIdx].x - m_pisSprite[m_nLeftIdx].w / 2 * fWidth);
								if (m_fDiffX > 0) {
									m_fDiffX = 0;
								}

							}

						}

						for (i = 0; i < m_nPlayMaxPisCnt; i++) {
							if (m_pisSprite[i].state == 0) {
								m_pisSprite[i].x += m_fDiffX;
								m_pisSprite[i].y = 715;
							}
						}
					}
				}
			} else if (m_nBtmPisMove == 2) {
				// The dragged piece follows the finger; the limits below then pull it back inside
				// the board.
				m_pisSprite[m_nSelPisIdx].x = x;
				m_pisSprite[m_nSelPisIdx].y = y;

				// Reaching the tray line pins y to 715. At the top, the piece is kept with its
				// upper third below y 60.
				if (m_pisSprite[m_nSelPisIdx].y + m_pisSprite[m_nSelPisIdx].h
						/ 3 > 715)
					m_pisSprite[m_nSelPisIdx].y = 715;
				else if (m_pisSprite[m_nSelPisIdx].y
						- m_pisSprite[m_nSelPisIdx].h / 3 < 60)
					m_pisSprite[m_nSelPisIdx].y = 60
							+ m_pisSprite[m_nSelPisIdx].h / 3;

				// The piece is kept with a third of its width inside each side edge.
				if (m_pisSprite[m_nSelPisIdx].x
						- m_pisSprite[m_nSelPisIdx].w / 3 < 0)
					m_pisSprite[m_nSelPisIdx].x = 0 + m_pisSprite[m_nSelPisIdx].w / 3;
				else if (m_pisSprite[m_nSelPisIdx].x
						+ m_pisSprite[m_nSelPisIdx].w / 3 > 480)
					m_pisSprite[m_nSelPisIdx].x = 480 - m_pisSprite[m_nSelPisIdx].w / 3;
			}
			
		}
	
	}

    /**
     * Handles a release on the grid: button toggles and selection, dialog buttons, and help
     * closing.
     */
    public void main_touch_end(float x, float y) {
        if (m_byMainState == 0 || m_byMainState == 2)
        {
            // Toggling sound stops the music, or restarts it and plays a click. Each toggle is
            // saved at once.
            if (((61.0f < x) && (x < 101.0f)) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41))))  //[사운드 버튼]
            {
                if (m_bySoundOn == 1) {
                    m_bySoundOn = 0;
                    snd_mediaStop();
                } else {
                    m_bySoundOn = 1;
                    sound_OnProc();
                    snd_play(m_sndbuf[2]);
                }
                save_gameInfo();
            } else if (((122.0f < x) && (x < 162.0f)) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) //[진동 버튼]
            {
                if (m_byVibOn == 1) {
                    m_byVibOn = 0;
                } else {
                    m_byVibOn = 1;
                    // Turning vibration on gives a short 100 ms buzz.
                    m_Vibrator.vibrate(100);
                }

                save_gameInfo();
            }
        }
        // All pressed frames are cleared on release, before the selection check.
        m_bSoundBtnClick = false;
        m_bVibBtnClick = false;
        m_bCanBtnClick = false;
        m_bHelpBtnClick = false;
        m_bStartClick = false;
        m_bCameraBtnClick = false;
        m_bImgOpenBtnClick = false;
        m_bRingBtnClick = false;

        if (m_byMainState == 0 || m_byMainState == 2)
        {
        	sprite sp;
            for (int i = 0; i < m_SpriteList.size(); i++) {
                sp = m_SpriteList.get(i);
                // Selection uses the thumbnail's full bounds, like the touch-down test.
                if (((sp.x - (sp.w / 2) <= x) && (x <= sp.x + (sp.w / 2)))
                        && ((sp.y - (sp.h / 2) <= y) && (y <= sp.y + (sp.h / 2)))) {
                    // Stored even when the release lands on a different thumbnail from the press.
                    m_nSelPicture = i;

                    // Only a release on the same thumbnail as the press counts.
                    if ((m_nSelPicture >= 0) &&
                    	(m_nSelPicture == m_nSelPicture_prev) && (m_nSelPicture < 24) ) {

                        snd_play(m_sndbuf[1]);
                        // A picture never cleared starts at once; a cleared one opens the dialog
                        // with its best time.
                        if (m_nGameTime[m_nSelPicture] == 0)	//[Start Game]
                        {
                            Message msg = Message.obtain(g_Jigsaw.mHandler, 103);
                            g_Jigsaw.mHandler.sendMessage(msg);

                            release_resource(2);
                            load_resource(11, g_Context); //[JIGSAW_RESOURCE]
                            stage_reset(11);
                        } else {
                            m_byMainState = 4;

                            int n;
                            n = m_DlgList.size(); 
                            if (n > 0) {
                                sprite sp1;
                                // The last dialog entry shows the picture. It is rebuilt from
                                // menu_back + n only when it shows another picture, so those
                                // resources need consecutive ids.
                                sp1 = m_DlgList.remove(n - 1);
                                if(sp1.idx != R.drawable.menu_back+m_nSelPicture){
                                	sp1.bm.recycle();
                                	sp1.bm = null;
                                	sp1 = new sprite(R.drawable.menu_back + m_nSelPicture,R.drawable.menu_back + m_nSelPicture);
                                	sp1.setPosition(101, -215);
                                }
                                m_DlgList.add(sp1);
                            }

                            m_nAlpha = 0;
                            // All dialog sprites slide down 486 over 15 frames while the grid
                            // fades.
                            for (int j = 0; j < n; j++)
                            {
                            	sprite sp1;
                                sp1 = m_DlgList.get(j);
                                sp1.moveTo(sp1.x, sp1.y + 486, 0.6f);
                            }

                            m_bGameBtnClick=m_bViewBtnClick=m_bExitBtnClick=false;
                        }

                        // A handled selection ends the release, so the buttons below are not
                        // checked.
                        return;
                    }
                }
            }

            if (((379.0f < x) && (x < 419.0f)) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41))))    //[HELP 버튼]
            {
                snd_play(m_sndbuf[1]);
                // The help page is reset to its first horizontal position before opening.
                m_MAIN_HelpDescSprite.setPosition(107,m_MAIN_HelpDescSprite.y);
                m_MAIN_HelpDlgSprite.moveTo(m_MAIN_HelpDlgSprite.x,m_MAIN_HelpDlgSprite.y+560,0.6f);
                m_byMainState=9;
                return;
            }else if (((15.0f < x) && (x < 128.0f)) && ((750.0f < y) && (y < 798.0f)))    //[카메라 버튼]
            {
                // The camera button does nothing without a camera; otherwise the timer launches it
                // on tick 2.
                if(JigsawGalaxyFree.g_nCamera > 0)
                {
                    m_bCarActivity=true;
                    m_nTimeCnt =0;
                }
            }else if (((184.0f < x) && (x < 297.0f)) && ((750.0f < y) && (y < 798.0f)))    //[이미지 열기 버튼]
            {
                // Ignored while a camera or gallery request is already outstanding.
                if(!m_bCapure){
                	return;
                }

            	if(m_bCapure){
            		m_bCapure = false;
            	}
                // Selection is cleared, so the picked image starts as a captured game.
                m_nSelPicture=-1;
                m_nSelPicture_prev=-1;

                m_nTimeCnt = 0;
                m_bGalleryActivity = true;  //Activity 등장
            }else if (((400.0f < x) && (x < 467.0f)) && ((724.0f < y) && (y < 794.0f)))    //[MORE 버튼]
            {
            	// The "more" box, 400 to 467 by 724 to 794, launches on tick 2.
            	m_bMoreActivity =true; //Activity 등장
                m_nTimeCnt=0;
            }

        } else if (m_byMainState == 3)
        {
            // A drag that did not turn the page ends here, back in the settled grid.
            m_byMainState = 0;
        } else if (m_byMainState == 5)
        {
            for(int i=1; i<=3; i++)
            {
            	sprite sp;
                sp = m_DlgList.get(i);
                // The same left-half hit test as on touch down.
                if (((sp.x <= x) && (x <= sp.x + (sp.w / 2)))
                        && ((sp.y <= y) && (y <= sp.y + (sp.h)))) {
                    snd_play(m_sndbuf[2]);
                    // Start waits in state 20 until the dialog has slid up; View moves to state 7,
                    // which opens the description.
                    if (i == 1)
                        m_byMainState = 20;
                    else if (i == 2)
                    {
                        m_Paint.setAlpha(255);
                        m_byMainState = 7;

                        // The description scroll and its measured end are reset for the new text.
                        m_nTextViewBotY = -100000;
                        m_nTextScrollY = TEXT_START_Y;
                        m_nTmpTextScrolly = m_nTextScrollY;
                        // The old bitmaps are recycled before the large picture and artist image
                        // are decoded. The decode relies on consecutive resource ids from
                        // jsbigpic_0 and artist00.
                        if (m_JS_PicureImg != null) {
                            m_JS_PicureImg.recycle();

                        }
                        if (m_MAIN_ArtistImg != null)
                                m_MAIN_ArtistImg.recycle();

                        if( m_nSelPicture < 24)
                        {
							m_JS_PicureImg = BitmapFactory.decodeResource(getContext()
									.getResources(), R.drawable.jsbigpic_0 + m_nSelPicture);
							m_MAIN_ArtistImg = BitmapFactory.decodeResource(getContext()
									.getResources(), R.drawable.artist00 + m_nSelPicture);
                        }
                    } else {
                        // Close moves to state 6, which returns to the grid after the fade.
                        m_byMainState = 6;

                    }
                    // Every dialog button slides the dialog back up 486.
                    for (int j = 0; j < m_DlgList.size(); j++)
                    {
                    	sprite sp1;
                        sp1 = m_DlgList.get(j);
                        sp1.moveTo(sp1.x, sp1.y - 486, 0.6f);
                    }
                    break;
                }
            }

            m_bGameBtnClick=m_bViewBtnClick=m_bExitBtnClick=false;
        } else if (m_byMainState == 8) {
        } else if (m_byMainState == 10) {
            // Close box for help, at the same place as on touch down.
            if (((m_MAIN_HelpDlgSprite.x + 267 < x) && (x < m_MAIN_HelpDlgSprite.x + 267 + 40))
                    && ((m_MAIN_HelpDlgSprite.y + 23 < y) && (y < m_MAIN_HelpDlgSprite.y + 23 + 41)))    //[HELP 버튼->닫기]
            {
                m_MAIN_HelpDlgSprite.moveTo(m_MAIN_HelpDlgSprite.x, m_MAIN_HelpDlgSprite.y - 560, 0.6f);
                m_byMainState = 11;
                snd_play(m_sndbuf[2]);
            }
            m_bCanBtnClick = false;
        }

        // These flags are cleared on every release.
        m_bYesClick = m_bNoClick = false;
    }

    /**
     * Handles a release on the play screen, per game state.
     */
    private void jigsaw_touch_end(float x, float y) {
        // Pressed frames are cleared first; each branch below then acts on the release position.
        m_bSoundBtnClick = m_bVibBtnClick = m_bExitBtnClick = m_bCanBtnClick = false;
        // Before the scatter, sound and vibration toggle; a tap anywhere else starts the scatter.
        if ((m_nGameState == 0) && !m_bShaking) {
            if ((61.0f < x) && (x < 101.0f) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) {
                if (m_bySoundOn == 1) {
                    m_bySoundOn = 0;
                    snd_mediaStop();
                } else {
                    m_bySoundOn = 1;
                    sound_OnProc();
                }
                save_gameInfo();
            } else if ((122.0f < x) && (x < 162.0f) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) {
                if (m_byVibOn == 1) {
                    m_byVibOn = 0;
                } else {
                    m_byVibOn = 1;
                    m_Vibrator.vibrate(100);
                }
                save_gameInfo();
            } else {
                //shake
                m_bShaking = true;
                // The scatter starts at list position 0 and plays the shake sound.
                m_nStartShakingIdx = 0;
                m_nTimeCnt = 0;
                m_bSort = false;
                snd_play(m_sndbuf[3]);
            }
        } else if (m_nGameState == 4) {
            m_bExitBtnClick = false; //[중지 버튼]
            // A release on the stop button while paused starts the resume fade.
            if ((318.0f < x) && (x < 358.0f) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) {
                m_nGameState = 5;
                m_nAlpha = 0;

            }
        } else if (m_nGameState == 6)   //[종료 버튼]
        {
            // The dialog's pressed frames are cleared before the result is decided.
            m_bYesBtnClick = m_bNoBtnClick = false;
            if ((m_DlgSprite.x + 68 < x) && (x < m_DlgSprite.x + 68 + 124)
                    && ((m_DlgSprite.y - 105 < y) && (y < m_DlgSprite.y - 105 + 47))) {
                // Yes leaves the game: 107 is posted and the timer switches screens after 20
                // frames.
                m_bYesBtnClick = true;

				Message msg = Message.obtain(g_Jigsaw.mHandler, 107);
                g_Jigsaw.mHandler.sendMessage(msg);
            	m_bReplace=true;
                m_nTimeCnt=0;
            } else if ((m_DlgSprite.x + 204 < x) && (x < m_DlgSprite.x + 204 + 124)
                    && ((m_DlgSprite.y - 105 < y) && (y < (m_DlgSprite.y - 105 + 47)))) {
                // No closes the dialog and returns to the remembered state.
                m_nGameState = 7;
                m_nAlpha = 255;
                Message msg = Message.obtain(g_Jigsaw.mHandler, 106);
                g_Jigsaw.mHandler.sendMessage(msg);
            }
        } else if (m_nGameState == 2) {
            if ((61.0f < x) && (x < 101.0f) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) //[사운드 버튼]
            {
                if (m_bySoundOn == 1) {
                    m_bySoundOn = 0;
                    snd_mediaStop();
                } else {
                    m_bySoundOn = 1;
                    sound_OnProc();
                }
                save_gameInfo();
            } else if ((122.0f < x) && (x < 162.0f) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) //[진동 버튼]
            {
                if (m_byVibOn == 1) {
                    m_byVibOn = 0;
                } else {
                    m_byVibOn = 1;
                    m_Vibrator.vibrate(100);
                }
                save_gameInfo();
            } else if ((318.0f < x) && (x < 358.0f) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) //[Pause 버튼]
            {
                // The stop button pauses: state 3 fades the board out, and the pause start is
                // recorded.
                m_nGameState = 3;   //Pause Dialog 표시
                m_nAlpha = 255;
                m_lPauseStart = System.currentTimeMillis(); // Pause 된 시각
            } else {
                // Mode 2 means a piece was dragged.
                if (m_nBtmPisMove == 2)
                {

                    /* m_fSelPisX, m_fSelPisY 은  처음 선택한 조각의 위치*/
                    if (m_fSelPisY == 715.0f) {
                        // A tray piece dropped low again returns to its old slot: 0.6 s when it
                        // moved more than 240 sideways, 0.3 s otherwise.
                        if (m_pisSprite[m_nSelPisIdx].y + m_pisSprite[m_nSelPisIdx].h / 3 > 660.0f) //Move to Bottom
                        {
                            m_pisSprite[m_nSelPisIdx].state = 0;  //선택한 조각 상태 저장.
                            if (Math.abs(m_fSelPisX - m_pisSprite[m_nSelPisIdx].x) > 240)   //[ 선택한 조각의 X 거리가 240보다 큰 경우.  ]
                            {
                                m_pisSprite[m_nSelPisIdx].moveTo(m_fSelPisX, m_fSelPisY, 0.6f);
                            } else
                            {
                                m_pisSprite[m_nSelPisIdx].moveTo(m_fSelPisX, m_fSelPisY, 0.3f);
                            }
                        } else    //배열 위치 변경.
                        {

                            // A tray piece dropped on the board is checked against its slot, then
                            // the tray closes the gap it left.
                            goLocation();
                            boolean bSearch = true;
                            // Each tray piece other than the moved one is checked, and a shift or
                            // wrap is applied to it.
                            for (int i = 0; i < m_nPlayMaxPisCnt; i++) {
                            	//조각이 밀려나면서 가져올 조각을 찾는다.
                                if ((m_pisSprite[i].state == 0) && (i != m_nSelPisIdx)) {

                                    // The tray scale for the wrap tests, as in search_pis.
                                    float txScal = 1.0f;
                                    if(m_bCapureFlag) txScal = 0.7f;
                                    else{
										if(m_byPisCount[m_nSelPicture] ==0) txScal = 0.7f;
										else if(m_byPisCount[m_nSelPicture] ==2) txScal = 1.2f;
										else txScal = 1.0f;
                                    }
                                    // If the moved piece was the leftmost and the rightmost is
                                    // fully off the right edge, the rightmost wraps to 130 left of
                                    // the old leftmost position and slides in 130 to fill it.
                                    if (m_nSelPisIdx == m_nLeftIdx)
                                    {
                                    	if(m_pisSprite[m_nRightIdx].x -  m_pisSprite[m_nRightIdx].w *txScal > 480.0f){
                                    		m_pisSprite[m_nRightIdx].x = m_fLeftPos -130;
                                    		m_pisSprite[m_nRightIdx].moveTo(m_pisSprite[m_nRightIdx].x + 130, 715.0f, 0.4f);
                                    		return;
                                        }
                                    }else
                                    	if(m_nSelPisIdx == m_nRightIdx)
                                        {
                                    		// This is the mirror case for the rightmost piece: the
                                    		// leftmost piece, once it is fully past x = 0, wraps
                                    		// to m_fRightPos + 130 and slides 130 left into
                                    		// m_fRightPos.
                                    		if(m_pisSprite[m_nLeftIdx].x +  m_pisSprite[m_nLeftIdx].w *txScal< 0.0f){
	                                    		m_pisSprite[m_nLeftIdx].x = m_fRightPos + 130;
	                                    		m_pisSprite[m_nLeftIdx].moveTo(m_pisSprite[m_nLeftIdx].x -130, 715.0f, 0.4f);
	                                    		return;
                                    		}
                                    } else{
	                                    // For a piece taken from the left half, pieces to its left
	                                    // shift 130 right. For example, with the origin at 190, a
	                                    // piece at 60 moves to 190.
	                                    if (m_fSelPisX < 240)   //[ 선택한 조각이 240(화면중심)보다 작은 경우.  ]
	                                    {    	
	                                        // At most one wrap happens per drop, on the first
	                                        // checked piece, before the shifts.
	                                        if ((m_nBtmPisCnt > 4) && (m_nLeftIdx != -1) && (m_nRightIdx != -1) && (bSearch)) {
		                                        if(m_pisSprite[m_nRightIdx].x -  m_pisSprite[m_nRightIdx].w *txScal > 480.0f){
			                                       m_pisSprite[m_nRightIdx].x = m_pisSprite[m_nLeftIdx].x -130;
			                                       search_pis();
		                                        }
		
		                                       bSearch = false;
	                                        }
	                                        if (m_fSelPisX > m_pisSprite[i].x) 
	                                        {
	                                        	m_pisSprite[i].moveTo(m_pisSprite[i].x + 130, 715, 0.4f);
	                                        }
	                                    }else   //[ 선택한 조각이 240(화면중심)보다 큰 경우.  ]
	                                    {
	                                        // For a piece taken from the right half, pieces to its
	                                        // right shift 130 left, again with at most one wrap.
	                                        if ((m_nBtmPisCnt > 4) && (m_nLeftIdx != -1) && (m_nRightIdx != -1) && (bSearch)) {

		                                        if(m_pisSprite[m_nLeftIdx].x +  m_pisSprite[m_nLeftIdx].w *txScal < 0.0f){
		                                           m_pisSprite[m_nLeftIdx].x = m_pisSprite[m_nRightIdx].x + 130;
		                                           search_pis();
		                                        }

		                                       bSearch = false;

	                                        }
	                                        if (m_fSelPisX < m_pisSprite[i].x) 
	                                        {
	                                        	m_pisSprite[i].moveTo(m_pisSprite[i].x - 130, 715, 0.4f);
	                                        }
	                                    }
                                    }
                                }
                            }
                        }
                    }else //위에서 아래로 이동
                    {
                        // A board piece dropped low joins the tray at its x, and goSelLocation
                        // makes room.
                        if (m_pisSprite[m_nSelPisIdx].y + m_pisSprite[m_nSelPisIdx].h / 3 > 660.0f) //Move to Bottom
                        {
                            m_pisSprite[m_nSelPisIdx].state = 0;  //선택한 조각 상태 저장.

                            m_pisSprite[m_nSelPisIdx].moveTo(m_pisSprite[m_nSelPisIdx].x, 715f, 0.3f);

                            //배열 위치 변경.
                            goSelLocation(m_pisSprite[m_nSelPisIdx].x);
                        } else    //배열 위치 변경.
                        {
                            // A board piece dropped on the board is checked again by goLocation.
                            goLocation();
                        }
                    }
                }
                // After a tray scroll, the tray is re-laid out if its spacing is no longer 130.
                if (m_nBtmPisMove == 1) {
                    //Sort ...
                    int cnt = 0;
                    // -100000 marks "no previous piece".
                    float x1 = -100000, x2 = -100000;
                    int n;
                    boolean bSort = false;
                    // Records tray pieces in array order and flags any neighbouring pair whose gap
                    // is not exactly 130.
                    for (int i = 0; i < m_nPlayMaxPisCnt; i++) {
                        if (m_pisSprite[i].state == 0) {
                            if (x1 != -100000) x2 = x1;
                            x1 = m_pisSprite[i].x;
                            // The tray order overwrites the shuffle stored in m_sortArray.
                            m_sortArray[cnt] = m_pisSprite[i].idx;
                            if ((x1 != -100000) && (x2 != -100000)) {
                                if (Math.abs(x1 - x2) != 130) bSort = true;
                            }
                            cnt++;

                        }
                    }
                    if (bSort) {
                        // Insertion sort of piece numbers by x.
                        for (int i = 0; i < cnt; i++) {
                            for (int j = i; j > 0; j--) {
                                if (m_pisSprite[m_sortArray[j - 1]].x > m_pisSprite[m_sortArray[j]].x) {
                                    //swap
                                    n = m_sortArray[j];
                                    m_sortArray[j] = m_sortArray[j - 1];
                                    m_sortArray[j - 1] = n;
                                } else {
                                    break;
                                }
                            }
                        }
                        //position..
                        x1 = -100000;
                        // Re-spaces the pieces at 130 from the leftmost x; pieces at 60, 200 and
                        // 320 become 60, 190 and 320.
                        for (int i = 0; i < cnt; i++) {
                            if (x1 == -100000) x1 = m_pisSprite[m_sortArray[i]].x;
                            m_pisSprite[m_sortArray[i]].setPosition(x1 + 130 * i, 715);
                        }
                    }
                }

                // The gesture ends here whatever the mode.
                m_nSelPisIdx = -1;
                m_nBtmPisMove = 0;
            }
        } else if (m_nGameState == 15)
        {
            // After the clear, a tap is accepted from tick 120, when the time is fully shown.
            if (m_nTimeCnt >= 120) {
            	// Built-in pictures go to the description view: the top skin returns and state 16
            	// waits for it.
            	if(!m_bCapureFlag){
	                m_nTextScrollY = TEXT_START_Y;
	                m_nTmpTextScrolly = m_nTextScrollY;
	                m_Paint.setAlpha(255);
	                m_UpSkinSprite.moveTo(0, 0, 0.4f);
	                m_nGameState = 16;
            	}else{
            		// A captured picture has no description, so the game returns to the grid.
            		m_bCapureFlag = false;
            		Message msg = Message.obtain(g_Jigsaw.mHandler, 107);
                    g_Jigsaw.mHandler.sendMessage(msg);
                	m_bReplace=true;
                    m_nTimeCnt=0;
            	}
            }
        }
    }

    // Shifts the bottom pieces around the position where the selected piece is dropped.
    public void goSelLocation(float posX) {
        // Makes room in the tray for the piece dropped at posX. It finds the first other tray
        // piece within 130, with x2 as the distance, and shifts the pieces on each side so the new
        // piece ends up spaced 130 from its neighbours.
        int x2 = 0;
        int i;
        for (i = 0; i < m_nPlayMaxPisCnt; i++) {
            if ((m_pisSprite[i].state == 0) && (i != m_nSelPisIdx)) {
                x2 = (int) (Math.abs(m_pisSprite[i].x - posX));
                if (x2 < 130) 	{
                	break;
                }
            }
        }

        // A near piece was found. If none was, the dropped piece is lined up at an end of the row.
        if (i < m_nPlayMaxPisCnt) {
            // Neighbour at 100 and drop at 150, so x2 is 50: pieces at or left of 150 move 80 left
            // (the neighbour to 20) and pieces to the right move 50 right (230 to 280). The result
            // is 20, 150, 280.
            if (m_pisSprite[i].x <= posX) {
                for (i = 0; i < m_nPlayMaxPisCnt; i++) {
                    if ((m_pisSprite[i].state == 0) && (i != m_nSelPisIdx)) {
                        if (m_pisSprite[i].x <= posX) {
                            m_pisSprite[i].moveTo(m_pisSprite[i].x - (130 - x2), 715f, 0.4f);
                        } else {
                            m_pisSprite[i].moveTo(m_pisSprite[i].x + x2, 715f, 0.4f);
                        }
                    }
                }
            } else {
                // Neighbour right of the drop: left pieces move x2 left and right pieces move 130
                // - x2 right, with the same spacing result.
                if (posX <= m_pisSprite[i].x) {
                    for (i = 0; i < m_nPlayMaxPisCnt; i++) {
                        if ((m_pisSprite[i].state == 0) && (i != m_nSelPisIdx)) {
                            if (m_pisSprite[i].x <= posX) {
                                m_pisSprite[i].moveTo(m_pisSprite[i].x - x2, 715f, 0.4f);
                            } else {
                                m_pisSprite[i].moveTo(m_pisSprite[i].x + (130 - x2), 715f, 0.4f);
                            }
                        }
                    }
                } else {
                    for (i = 0; i < m_nPlayMaxPisCnt; i++) {
                        if ((m_pisSprite[i].state == 0) && (i != m_nSelPisIdx)) {
                            if (m_pisSprite[i].x <= posX) {
                                m_pisSprite[i].moveTo(m_pisSprite[i].x - 130, 715f, 0.4f);
                            }
                        }
                    }
                }
            }
        } else {
        	// If no row piece is within 130 of posX, the dropped piece lines up 130 left of the
        	// m_nLeftIdx piece or 130 right of the m_nRightIdx piece instead. When m_nLeftIdx is
        	// -1, nothing moves.
        	if(m_nLeftIdx != -1 ){
	            // With no neighbour within 130, the piece goes 130 left of the leftmost or 130
	            // right of the rightmost piece, whichever side posX is on. With an empty tray
	            // (-1), nothing moves.
	            if (m_pisSprite[m_nLeftIdx].x > posX) {
	                m_pisSprite[m_nSelPisIdx].moveTo(m_pisSprite[m_nLeftIdx].x - 130, 715f, 0.4f);
	            } else {
	                m_pisSprite[m_nSelPisIdx].moveTo(m_pisSprite[m_nRightIdx].x + 130, 715f, 0.4f);
	            }
        	}
        }
    }

        /***************************************************
        *                             선택된 조각이 CPicInfo.LOC_PIS_INFO의 정답 위치에서 20 이내에 있는지 검사한다.
        *                              맞으면 그 위치로 이동시키고, 아니면 틀린 상태로 둔다.
        ****************************************************/
       public void goLocation()
       {
               // Stays -1 when no slot is within 20 pixels.
               int find = -1;

               // Takes the first slot of the layout within 20 pixels on both axes.
               for(int i =0;i<m_nPlayMaxPisCnt;i++)
               {
               	if(m_bCapureFlag)
               	{
               		// A captured game uses layout m_byPisCount[0], which initialize sets to 0, the
               		// 20-piece layout.
               		if( Math.abs(m_pisSprite[m_nSelPisIdx].x - CPicInfo.LOC_PIS_INFO[m_byPisCount[0]][i][0]) < 20 &&
               				Math.abs(m_pisSprite[m_nSelPisIdx].y - CPicInfo.LOC_PIS_INFO[m_byPisCount[0]][i][1]) < 20  )
                       {				
               			find = i;
               			break;
                       }
               	}
               	else
               	{
               		 if( Math.abs(m_pisSprite[m_nSelPisIdx].x - CPicInfo.LOC_PIS_INFO[m_byPisCount[m_nSelPicture]][i][0]) < 20 &&
                     Math.abs(m_pisSprite[m_nSelPisIdx].y - CPicInfo.LOC_PIS_INFO[m_byPisCount[m_nSelPicture]][i][1]) < 20  )
                     {				
                         find = i;
                         break;
                      }
               	}
               }

               // A near slot counts only if it is this piece's own slot; any other slot leaves the
               // piece mismatched where it lies.
               if(find == m_nSelPisIdx)
               {  
            	   
                   // Matched pieces snap in 0.1 s (3 frames) and are no longer treated as tray or
                   // loose pieces.
                   m_pisSprite[m_nSelPisIdx].state = 1;
                   if(m_bCapureFlag)
                   {
                	   m_pisSprite[m_nSelPisIdx].moveTo(CPicInfo.LOC_PIS_INFO[m_byPisCount[0]][find][0], CPicInfo.LOC_PIS_INFO[m_byPisCount[0]][find][1], 0.1f);
                   }
                   else
                   {
                	   m_pisSprite[m_nSelPisIdx].moveTo(CPicInfo.LOC_PIS_INFO[m_byPisCount[m_nSelPicture]][find][0], CPicInfo.LOC_PIS_INFO[m_byPisCount[m_nSelPicture]][find][1], 0.1f);                	   
                   }
                   // A match vibrates for 100 ms when vibration is on, and plays the match sound.
                   if(m_byVibOn == 1)
                       m_Vibrator.vibrate(100);
                   snd_play(m_sndbuf[6]);
               }
               else{
                   // State 2 leaves the piece loose on the board, draggable again.
                   m_pisSprite[m_nSelPisIdx].state = 2;
               }
       
       }

        /***************************************************
        *                               버퍼에 요구한 수 만치의 난수를 생성한다. 
        ****************************************************/
       public void pis_shuffle(int[] p_pis)
       {   	   
           // Depends on m_nPlayMaxPisCnt having been set by load_resource.
           int[] tmp = new int[m_nPlayMaxPisCnt];
           Random rand = new Random(System.currentTimeMillis());

           for(int i =0;i<tmp.length;i++)
           {
               tmp[i] = i;
           }

           // Draws without replacement: take entry k of the remaining numbers, then close the gap.
           // With 4 pieces, k = 2 takes 2 and leaves 0 1 3. The first n entries of p_pis end up as
           // a permutation of 0..n-1.
           for(int i =0;i<tmp.length;i++)
           {
               int k = Math.abs( rand.nextInt() ) % (tmp.length - i);
               p_pis[i] = tmp[k];
               for(int j = k;j<tmp.length-1;j++)
               {
                   tmp[j] = tmp[j+1];
               }
           }

       }

        /***************************************************
        *                      게임의 성공 유무를 판단한다. 완전히 다맞추면 true값을 반환한다.
        ****************************************************/
        public boolean isPisAllMatch()
       {
               // Returns true only when every piece is matched; with zero pieces it also returns
               // true.
               boolean ret = true;
               int i;

               for(i =0;i<m_nPlayMaxPisCnt;i++)
               {
                   if(m_pisSprite[i].state != 1)
                   {
                       ret = false;
                       break;
                   }
               }

               return ret;
       }

       
       
       /**
        * Draws a best time as mm:ss from the 9x12 digit strip. For example, 125000 ms is 2 min 5
        * s, drawn as 0 2, a gap of 8, then 0 5.
        */
       private void dlg_num_view(Canvas canvas,sprite sp)
       {
	   int nMinute = 0;
	   int nSecond = 0;
	   
	   // Outside the checked range, both parts stay 0 and 00:00 is drawn.
	   if(m_nSelPicture >=0 && m_nSelPicture <48)
	   {
		   nMinute = m_nGameTime[m_nSelPicture] / ONE_MINUTE;
		   nSecond = (m_nGameTime[m_nSelPicture] % ONE_MINUTE) / 1000;
	   }
	   
	   int n10 = nMinute / 10;
	   int n1 = nMinute % 10;
	   
	   drawImage(canvas,sp.bm,n10*9,0,9,12, sp.x, sp.y);
	   drawImage(canvas,sp.bm,n1*9,0,9,12, sp.x + 9, sp.y);
	   
	   n10 = nSecond / 10;
	   n1 = nSecond % 10;
	   
	   drawImage(canvas,sp.bm,n10*9,0,9,12, sp.x + 18 + 8, sp.y);
	   drawImage(canvas,sp.bm,n1*9,0,9,12, sp.x + 27 +8, sp.y);   	   
       }

       private void game_num_view(Canvas canvas)
       {
    	   // Play time in minutes and seconds; 3725000 ms gives 62 min 5 s, drawn as 6 2 0 5 from
    	   // the 26-pixel digit strip.
    	   int nMinute = m_nPlayTime / ONE_MINUTE;
    	   int nSecond = (m_nPlayTime % ONE_MINUTE) / 1000;   	   
    	   
    	   int n10 = nMinute / 10;
    	   int n1 = nMinute % 10;
    	   
    	   // Fixed screen positions on the result panel: minutes at 238 and 264, seconds at 301
    	   // and 327.
    	   drawImage(canvas,m_JS_NumberImg,n10*26,0,26,30,238,710);
    	   drawImage(canvas,m_JS_NumberImg,n1*26,0,26,30,264,710);
    	   
    	   n10 = nSecond / 10;
    	   n1 = nSecond % 10;
    	   
    	   drawImage(canvas,m_JS_NumberImg,n10*26,0,26,30,301,710);
    	   drawImage(canvas,m_JS_NumberImg,n1*26,0,26,30,327,710);    	   
       }

        /***************************************************
        *                      파일이 존재하는지 검사한다.
        ****************************************************/
        boolean existFile(String filename)
       {
           // True when a file exists at this path.
           File file = new File(filename);
           return file.exists();
       }

       
       /***************************************************
       *                      Camera Call
       ****************************************************/
       public void startCameraActivity()
       {
       	   // m_bCapure blocks a second launch until loadImageProc or cameraProc fails and sets it back
       	   // to true.
       	   if( m_bCapure)
           {
           	// The gate is closed before launching, so repeated timer ticks cannot start a second
           	// camera.
           	if( m_bCapure == true)
           		m_bCapure = false;
               // Clearing the selection makes the capture start as a captured game.
               m_nSelPicture =  -1;
               m_nSelPicture_prev = -1;
               Intent intent = new Intent(g_Jigsaw, CameraCapture.class);
           	// Request code 1004.
           	g_Jigsaw.startActivityForResult(intent, 1004);
           }
       }

       
       /***************************************************
       *                      Camera Process 
       ****************************************************/
	public void cameraProc()
       {
		// Decodes the camera shot at 1/4 size, scales it to about 640 wide and 480 high, then fits
		// it to the 480x640 play picture.
		Bitmap bit = null;
        	Bitmap bitCap = null;
        	BitmapFactory.Options options = new BitmapFactory.Options();
        	Matrix matrix = new Matrix();   
        	try 
        	{
        	        // Reads every fourth pixel in each direction to keep memory down.
        	        options.inSampleSize = 4;
        	        bit = BitmapFactory.decodeFile(m_strCaPicture, options);
        	        // Non-uniform scale to about 640x480 whatever the shot's aspect.
        	        matrix.postScale( 640f/bit.getWidth(), 480f/bit.getHeight());               
        	        bitCap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        	        bit.recycle();   
        	} 
        	catch ( Exception oom ) 
        	{
        	        // On failure the partial bitmaps are freed and decoding is retried at 1/8
        	        // size.
        	        if (bit != null) {
        	                bit.recycle();
        	        }
                    
                if( bitCap != null )
                            bitCap.recycle();
                    bitCap = null;
        	        
        	      // Asks for a collection and waits briefly before the smaller retry.
        	      System.gc();
        	      try
        	      {
        		Thread.sleep(20);
        	     
        	        // 메모리가 부족하면 더 작게 줄여서 다시 읽는다.
        	        options.inSampleSize = 8;
        	        bit = BitmapFactory.decodeFile(m_strCaPicture, options);
        	        matrix.reset();
        	        matrix.postScale( 640f/bit.getWidth(), 480f/bit.getHeight());               
        	        bitCap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        	        bit.recycle();
        	      }
        	      catch ( Exception e ) 
        	      {
        	    	  // As in loadImageProc: the shot can't be read, so capturing is allowed again.
        	    	  m_bCapure = true;
        	    	  return;
        	      }
        	}
        	// The play picture must be 480x640; any other size is stretched to it and the
        	// intermediate is freed.
        	if(bitCap.getWidth() == 480 && bitCap.getHeight() == 640)
        	        m_JS_CaPictureImg = bitCap;
        	else
        	{
	                m_JS_CaPictureImg = Bitmap.createScaledBitmap(bitCap, 480, 640, false);
	                bitCap.recycle();
        	}
    	    
        	// The temporary shot file is deleted once decoded.
        	File file = new File(m_strCaPicture);
            if (file.exists()) {   
                file.delete();
            }
            
        	// The main-screen timer picks this up and starts the captured game.
        	m_bCaReleaseFlag =true;      	
	}

	
	/***************************************************
	 *                      Load Image Process
	 ****************************************************/
	public void loadImageProc(Intent data)
	{
	    // Loads a gallery pick the same way: 1/4-size decode, stretched to 480x640, with one retry
	    // at 1/8 size.
	    Bitmap bit = null;
	    Bitmap bitCap = null;
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    String path;
	    Uri uri; 
	    try 
	    {
	            options.inSampleSize = 4;                   
	            uri = data.getData();
	            // Resolves the returned content URI to a file path through the media store.
	            path = getPath(uri);
	            bit = BitmapFactory.decodeFile(path, options);
	            
	            // Stretched to 480x640 regardless of the picture's aspect ratio.
	            bitCap = Bitmap.createScaledBitmap(bit, 480, 640,true);
	            bit.recycle();
	            bit = null;
	            // Stored for the next game; the flag makes the main timer start it.
	            m_JS_CaPictureImg = bitCap;
	            m_bCaReleaseFlag =true;                      
	    } 
	    catch ( Exception oom ) 
	    {
	            if (bit != null) {
	                    bit.recycle();
	            }
	            
	            if( bitCap != null )
	                    bitCap.recycle();
	            
	            bit = null;
	            bitCap = null;
	            
	            System.gc();
	            try
	            {
	            	  Thread.sleep(20);
	            	  options.inSampleSize = 8;                   
			            uri = data.getData();
			            path = getPath(uri);
			            bit = BitmapFactory.decodeFile(path, options);
			            
			            bitCap = Bitmap.createScaledBitmap(bit, 480, 640,true);
			            bit.recycle();
			            bit = null;
			            m_JS_CaPictureImg = bitCap;
			            m_bCaReleaseFlag =true;
	            }
	            catch(Exception e)
	            {
	            	if (bit != null) {
	                    bit.recycle();
	            	}
	            
	            	if( bitCap != null )
	                    bitCap.recycle();
	            
	            	// When both attempts fail, no picture is kept and the gallery button works
	            	// again.
	            	m_JS_CaPictureImg = null;
			    	m_bCapure = true;
	            }
	    }                               
	}

	
	public String getPath(Uri uri) 
	{
	        // Asks the media store for the file path column of the picked item.
	        String[] projection = { MediaStore.Images.Media.DATA };
	        Cursor cursor = g_Jigsaw.managedQuery(uri, projection, null, null, null);
	        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        // The path comes from the first row of the result.
	        cursor.moveToFirst();
	        return cursor.getString(column_index);
	}

       /***************************************************
       *                      이미지를 캔버스를 회전해서 그려준다..
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, int srcx, int srcy,int w,int h, int angle)
       {
           // Null images are skipped, so released bitmaps simply disappear from the frame.
           if (img == null)
               return;
           int x = srcx+m_sx;
           int y = srcy+m_sy;
           canvas.save();
           // Rotates about the image's center, one pixel in, then draws it unscaled at srcx, srcy
           // plus the offset.
           canvas.rotate(angle, x+(w/2)+1, y+(h/2)+1);
           canvas.drawBitmap(img, x, y, null);
           canvas.restore();
       }

       /***************************************************
       *                      이미지를 (x,y) 좌표에 그려준다.
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, float x, float y, int anchor)
       {
           // Shorthand for the anchored draw with no paint.
           if (img == null)
               return;

           drawImage(canvas,img,x,y,anchor,null);


       }

       // anchor: 1 왼쪽 위, 2 오른쪽 위, 3 왼쪽 아래, 4 오른쪽 아래, 그 외 가운데
       private void drawImage(Canvas canvas, Bitmap img, float x, float y, int anchor,Paint paint)
       {
           if (img == null)
               return;

           // The anchor moves the position from a corner or the center to the top-left corner that
           // Canvas needs.
           float name_x = x+m_sx;
           float name_y = y+m_sy;

               // A 100x50 image with anchor 5 at 240, 400 is drawn from 190, 375; with anchor 3 at
               // 0, 800 it is drawn from 0, 750.
               if (anchor != 1)
               {
                   if (anchor == 2)
                       name_x -= img.getWidth();
                   else if (anchor == 3)
                       name_y -= img.getHeight();
                   else if (anchor == 4)
                   {
                       name_x -= img.getWidth();
                       name_y -= img.getHeight();
                   }
                   else
                   {
                       name_x -= img.getWidth()/2;
                       name_y -= img.getHeight()/2;
                   }
               }

           canvas.drawBitmap(img, name_x, name_y, paint);
       }

       /***************************************************
       *                      이미지를 (srcx,srcy) 시작으로 w,h 크기 만큼 (x,y)좌표에 그려준다. 
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, int srcx, int srcy,int w, int h, float x, float y)
       {
           if(img == null)
              return ;

           // Draws the w x h region from srcx, srcy at x, y without scaling; positions are
           // truncated to whole pixels.
           int disp_x = (int)x ;
           int disp_y = (int)y ;

           Rect r1 = new Rect(srcx,srcy, srcx + w, srcy + h);
           Rect r2 = new Rect(disp_x + m_sx, disp_y+m_sy, disp_x + w + m_sx, disp_y + h + m_sy);

           canvas.drawBitmap(img, r1,r2, null);
       }

       /***************************************************
       *                         이미지를 x,y울 시작좌표로 w,h 크기만큼 dstw, dsth를 기준으로 잘라서 그려준다.
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, float x, float y, int anchor,Paint paint,float dstx,float dsty,float dstw,float dsth)
       {
           // dstx, dsty, dstw and dsth are the window's left, top, right and bottom edges, not a
           // width and height. Only the part of the image inside that window is drawn.
           if (img == null)
               return;

           int w,h;
           w = img.getWidth();
           h = img.getHeight();

           // The image lies entirely above or left of the window.
           if(x + w <= dstx || y + h <= dsty)
               return ;

           // The image starts below or right of the window.
           if(x >= dstw || y >= dsth)
               return ;

           int srcX,srcY;
           srcX = srcY = 0;
           int dstX,dstY;
           dstX = dstY = 0;
           int srcW,srcH;
           srcW = w;
           srcH = h;

           // An image starting left of the window loses its left part. One starting inside keeps
           // its left edge but is cut at the window's right edge.
           if(x <= dstx)
           {
               srcX = (int)(dstx-x);
               srcW -= srcX ;
           }
           else
           {
               srcW = (int)(dstw - x);
               dstX = (int)(x-dstx);
           }

           // The same rule applies vertically.
           if(y <= dsty)
           {
               srcY = (int)(dsty-y);
               srcH -= srcY ;
           }
           else
           {
               srcH = (int)(dsth - y);
               dstY = (int)(y-dsty);
           }

           // The source and destination rectangles have equal size, so the visible part is copied
           // unscaled.
           Rect r1 = new Rect(srcX,srcY, srcX + srcW, srcY + srcH);
           Rect r2 = new Rect((int)dstx +dstX, (int)dsty+dstY, (int)dstx +dstX+ srcW, (int)dsty+dstY + srcH);

           canvas.drawBitmap(img, r1,r2, null);

       }

       /***************************************************
       *                         이미지를 scale배 확대해서 x,y좌표를 기준으로 가운데 맞춘다. 그려준다.
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, float x, float y,float scale,Paint paint)
       {
           if (img == null)
               return;

           // Draws scaled by scale, centered on x, y. A 100x100 image at 0.7 covers 70x70 starting
           // 35 left of and above the center.
           float w = img.getWidth()*scale;
           float h = img.getHeight()*scale;

           Rect r1 = new Rect(0,0,img.getWidth(), img.getHeight());
           Rect r2 = new Rect((int)(x-(w/2))+m_sx, (int)(y-(h/2))+m_sy, (int)(x+(w/2))+m_sx, (int)(y+(h/2))+m_sy);

           canvas.drawBitmap(img, r1,r2, paint);
       }

       /***************************************************
       *                      입력된 메인이미지와 색상정보를 가진 이미지를 입력받아 조각 버퍼를 만들어 반환하는 함수 
       ****************************************************/
       private Bitmap[] makePieceFrameBuffer( Bitmap p_imgMain , Bitmap p_imgMap,int p_sx , int p_sy, int p_row, int p_col )
       {
           // Cuts the picture into p_row x p_col pieces. Each piece is the set of map pixels with
           // the same color as its tile center, copied from the picture and padded transparent in
           // a buffer twice the tile size so tabs fit. Bad input returns null.
           if( p_imgMap == null )
               return null;

           if( p_imgMain == null )
               return null;

           if( p_row <= 0 || p_col <= 0 )
                   return null;

           // Negative offsets are treated as 0.
           if( p_sx < 0 )
               p_sx = 0;

           if( p_sy < 0 )
               p_sy = 0;

           // 이미지 정보를 뽑는다.
           int wImgMap = p_imgMap.getWidth();
           int hImgMap = p_imgMap.getHeight();
           int wImgMain = p_imgMain.getWidth();
           int hImgMain = p_imgMain.getHeight();

           int i,j,a,b;
           // The map placed at the offsets must fit inside the picture, or nothing is cut.
           if( (wImgMain - p_sx) < wImgMap || (hImgMain - p_sy) < hImgMap )
                   return null;

           Bitmap[] imgReturn = null;
           int x, y;

           // 조각 이미지의 크기를 계산한다.
           int wTile = wImgMap / p_col;
           // With a 432x540 map cut into 4 columns and 5 rows, tiles are 108x108 and each piece
           // bitmap is 216x216.
           int hTile = hImgMap / p_row;
           int wTileImg = wTile * 2;
           int hTileImg = hTile * 2;

           // 이미지 정보를 저장할 버퍼를 만든다.
           int[] clrMap = new int[ wImgMap * hImgMap ];
           // Both images are read into pixel arrays once, so the loops below do no per-pixel
           // Bitmap calls.
           int[] clrImg = new int[ wImgMain * hImgMain ];

           p_imgMain.getPixels( clrImg, 0, wImgMain, 0, 0, wImgMain, hImgMain );
           p_imgMap.getPixels( clrMap, 0, wImgMap, 0, 0, wImgMap, hImgMap );

           int ColorFind;
           // One reusable buffer for a single piece.
           int[] colors = new int[ wTileImg * hTileImg ];
           imgReturn = new Bitmap[ p_row * p_col ];

           // Pieces are produced row by row, so piece i * p_col + j is row i, column j.
           for( i = 0; i < p_row; i++)
           {
                   // Center of the tile row; the piece color is sampled there.
                   y = ( hTile * i ) + ( hTile / 2 );

                   for( j = 0; j < p_col; j++)
                   {
                           x = ( wTile * j ) + ( wTile / 2 );
                           // 조각 중심의 색상과 같은 색의 픽셀만 조각에 포함한다.
                           ColorFind = clrMap [ ( y * wImgMap ) + x ];
                           // Scans the double-size window centered on the tile, so tabs reaching
                           // into neighbouring tiles are included.
                           for( a = -(hTileImg/2); a < hTileImg -(hTileImg/2) ; a++ )
                           {
                                   int yMap = y + a;
                                   int yBuffer = a + (hTileImg/2);
                                   // The map offset converts map coordinates into picture
                                   // coordinates.
                                   int yImage = p_sy + yMap;

                                   for( b = -(wTileImg/2); b < wTileImg -(wTileImg/2) ; b++ )
                                   {
                                           int xMap = x + b;
                                           int xBuffer = b + (wTileImg/2);
                                           int xImage = p_sx + xMap;

                                           // The buffer index is within range for every window
                                           // pixel; the two clamps below only guard it.
                                           int idx = ( yBuffer * wTileImg ) + xBuffer;

                                           if( idx < 0 )
                                                   idx = 0;
                                           if( idx >= (colors.length) )
                                                   idx = colors.length - 1;

                                           // Pixels start transparent, so anything not in this
                                           // piece stays see-through.
                                           colors[ idx ] = 0x00000000;

                                           // Window pixels outside the map stay transparent.
                                           if( xMap >= 0 && xMap < wImgMap &&
                                                   yMap >= 0 && yMap < hImgMap )
                                           {
                                                   int colorPixel = clrMap[ ( yMap * wImgMap ) + xMap ];

                                                   if (colorPixel == ColorFind)
                                                   {
                                                           // Pixels matching the piece color take the picture's
                                                           // color with full alpha.
                                                           colors[ idx ] = 0xFF000000 | clrImg[ (yImage * wImgMain) + xImage ];
                                                   }
                                           }
                                   }
                           }
                           int idx= (i * p_col) + j;
                           // createBitmap copies the pixel array, so the buffer is safely reused
                           // for the next piece.
                           imgReturn[ idx ] =  Bitmap.createBitmap( colors, wTileImg, hTileImg, Bitmap.Config.ARGB_8888);
                           
                   }
           }

           return imgReturn;

       }

        /*******************************************************
        *                      화면에 디버깅 정보를 화면에 보여준다.
        ****************************************************/
       public void drawDebug(Canvas canvas)
       {
           // Draws the frame rate in white at the top-left corner of the back buffer.
           int iRed, iGreen, iBlue, iAlpah,iDebugY;

           iAlpah   =255;
           iRed     =255;
           iGreen   =255;
           iBlue    =255;

           iDebugY     =  15;

           // Sets m_Paint's color to opaque white, the same color the description text uses.
           m_Paint.setColor(Color.argb(iAlpah, iRed, iGreen, iBlue));

               ++frames_;
               accumDt_ += dt;
               // The rate is averaged over windows of at least 0.1 s.
               if (accumDt_ > 0.1)
               {
                       frameRate_ = frames_ / accumDt_;
                       frames_ = 0;
                       accumDt_ = 0;
               }

               // One decimal place, for example "Fps : 49.8".
               String Fps = String.format("Fps : %.1f ", frameRate_);

               canvas.drawText(Fps, 0,iDebugY, m_Paint);
               iDebugY += 15;

       }

       /**********************************************
        * FPS 구하기위한 타임 계산.
        *
        *********************************************/
       public void calculateDeltaTime()
       {
           // Seconds since the previous call; the first call measures from 0, which yields a very
           // large value.
           long now = System.currentTimeMillis();

           // Allows a one-time zero step after a pause, when the flag is set.
           if (nextDeltaTimeZero_)
           {
               dt = 0;
               nextDeltaTimeZero_ = false;
           }
           else
           {
               dt = (now - lastUpdate_) / 1000f;
               // Never negative, even if the clock goes backwards.
               dt = Math.max(0, dt);
           }

           lastUpdate_ = now;
       }

        /***************************************************
                     CLASS sprite         조각의 좌표,이미지, 이동상태를 저장한다.
        ****************************************************/
       class sprite
       {
               /**
                * A sprite stores its bitmap, its center position, and a linear move spread over a
                * number of frames.
                */
               Bitmap bm;
             
               /**
                * x and y are the center for the anchored and scaled draws, but the top-left corner
                * for the dialog buttons drawn by the region overload.
                */
               float x;
               float y;
               int w;
               int h;
              
               /**
                * Target of the current move; -10000 means no target.
                */
               float dstX;
               float dstY;
               
               /**
                * flame is the move's length in frames, 25 per time unit, and nCnt counts the
                * frames done. At 20 ms per frame, a time of 1.0 lasts about half a second.
                */
               float flame;
               float nCnt;
               
               /**
                * Per-frame step; ox and oy hold the move's start point.
                */
               float moveX;
               float moveY;
               
               float ox;
               float oy;
              
               /**
                * True while a move is running; many state changes wait for it to turn false.
                */
               boolean bMove;
              
               /**
                * Piece state: 0 tray, 1 matched, 2 loose on the board.
                */
               int state;
               /**
                * Piece number for pieces; the resource id for the dialog sprites that the draw
                * code recognizes by it.
                */
               int idx;
               /**
                * Per-sprite alpha used by the scatter fade.
                */
               int alpha;
              
               protected sprite(int res ,int i)
               {
            	       // Decodes the resource and keeps an ARGB_8888 copy, recycling the decoded
            	       // original.
            	       Bitmap bitRes = BitmapFactory.decodeResource(MainView.this.getContext().getResources(), res);
            	       bm = bitRes.copy(Bitmap.Config.ARGB_8888,false);
            	       bitRes.recycle();
                       
                       x = 0;
                       y = 0;
                       w = bm.getWidth();
                       h = bm.getHeight();
                       bMove = false;
                       dstX = -10000;
                       dstY = -10000;
                       flame= 0;
                       nCnt = 0;
              
                       this.state = 0; // idle
                       this.idx = i;
                       this.alpha = 255;
               }
              
               protected sprite(Bitmap imgSrc ,int i)
               {
            	   // Wraps the given bitmap without copying, so recycling the sprite's bitmap also
            	   // recycles the caller's.
            	   bm = imgSrc;
                       x = 0;
                       y = 0;
                       w = bm.getWidth();
                       h = bm.getHeight();
                       bMove = false;
                       dstX = -10000;
                       dstY = -10000;
                       flame= 0;
                       nCnt = 0;
              
                       this.state = 0; // idle
                       this.idx = i;
                       this.alpha = 255;
               }
              
               /**
                * Jumps at once, with no animation; a running move keeps going from its own start
                * point.
                */
               public void setPosition(float newX,float newY)
               {
                       x=newX;
                       y=newY;
              
               }
              
               public void moveTo(float newX,float newY, float fTime)
               {
                       dstX = newX;
                       dstY = newY;
                       // For example, moving from y -293 to 193 over 0.6 gives 15 frames of 32.4.
                       flame = 25*fTime;
                       this.bMove = true;
                       // The start point is fixed so each frame can be computed from it directly.
                       this.ox = this.x;
                       this.oy = this.y;
                       this.moveX = (dstX-x) / flame;
                       this.moveY = (dstY-y) / flame;
					   //　이동관련 변수 초기화
					nCnt=0;
               
               }
              
               /**
               *                       스프라이트 애니메이션  이동을 계산한다.
               */
               public void spriteAnimation()
               {								
                       //이동
                       if(this.bMove)
                       {
                       	nCnt++;
                       	// The position is computed from the start point each frame, so rounding
                       	// does not pile up.
                       	x = ox+(moveX*nCnt);
                       	y = oy+(moveY*nCnt);

                       	// A fractional length such as 12.5 ends when nCnt reaches 13.
                       	if(flame <= nCnt)
                       	{
                       		nCnt = 0;                       		
                       		bMove = false;
                       		// The last frame lands exactly on the target, which equality checks on
                       		// the doors rely on.
                       		x = dstX;
                       		y = dstY;
                       		dstX = -10000;
                       		dstY = -10000;
                       	}
                       }
               }

       }
}
