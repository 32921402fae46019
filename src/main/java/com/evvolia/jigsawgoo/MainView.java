package com.evvolia.jigsawgoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

/**
 * Implements both Runnable and SurfaceHolder.Callback. Surface callbacks arrive on the UI thread,
 * so if run() executes on its own thread, any field both of them touch is read and written from
 * two threads.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	public static final int GAME_INFO_SIZE = 198;
	static final long GAME_SPEED = 20L;

	// 조각 정보 상태
	static final int PIS_INFO_INIT = 0;
	/**
	 * The info codes 0 to 2 reuse the same numbers as the move codes below. A value only means
	 * something once it is known which of the two sets it came from.
	 */
	static final int PIS_INFO_MATCH = 1;
	static final int PIS_INFO_MISMATCH = 2;

	// 조각 이동 상태
	static final int PIS_MOVE_FREE = 2;
	/**
	 * Declared out of numeric order; the move codes are NONE 0, SEL 1, FREE 2.
	 */
	static final int PIS_MOVE_NONE = 0;
	static final int PIS_MOVE_SEL = 1;

	public static final String SAVE_FILE_NAME = "mobi_Jigsaw.sav";

	// 화면 상태
	public static final int ST_JIGSAW_PLAY = 11;
	public static final int ST_LOGO = 0;
	public static final int ST_MAIN = 2;
	public static final int ST_NONE = -1;
	public static final int ST_TITLE = 1;

	/**
	 * These arrays are static, so they are shared by every MainView instance and outlive the view
	 * being recreated for as long as the process lives. All three hold 24 entries and have to keep
	 * the same length.
	 */
	public static int[] m_nGameTime = new int[24];
	/**
	 * A byte holds at most 127, which still fits the 20 and 48 piece counts named at
	 * m_nPlayMaxPisCnt.
	 */
	public static byte[] m_byPisCount = new byte[24];
	public static byte[] m_byPisFlag = new byte[24];

	/**
	 * Both stay 0 until assigned, so any layout worked out before then sees a zero-sized screen.
	 */
	public static int W_LCD = 0;     // LCD 가로 사이즈
	public static int H_LCD = 0;     // LCD 세로 사이즈

	public static int m_sx = 0;
	public static int m_sy = 0;
	public static int m_cx = 0;
	public static int m_cy = 0;   
	public static int H_REAL = 0;

	/**
	 * Starts at -1, the same value as ST_NONE, so no screen is active until a state is set.
	 */
	public static int m_nState = -1;
	public static long m_lTime = 0L;
	public static boolean m_bCall = false;
	public static boolean m_bDownLoad = false;

	// 카메라 / 갤러리 그림
	public static String m_strCaPicture = null;
	/**
	 * A static Bitmap keeps its pixels reachable until this reference is cleared, even if the view
	 * that set it is gone.
	 */
	public static Bitmap m_JS_CaPictureImg = null;
	public static boolean m_bCaReleaseFlag = false;
	/**
	 * Starts true, while the other camera flags start false.
	 */
	public static boolean m_bCapure = true;
	public static boolean m_bCapureFlag = false;
	/**
	 * android.hardware.Camera is a single device-wide resource. An opened instance has to be
	 * released before the camera can be opened again.
	 */
	public static Camera m_camera = null;
	
	public static boolean m_Run = false;
	public static SurfaceHolder m_holder = null;
	/**
	 * Static, so there is one such thread per process however many views exist.
	 */
	private static Thread m_thread = null;
	static Context g_Context = null;
	static JigsawGalaxyFree g_Jigsaw = null;
	public Paint m_OtherPaint;

	float m_fLeftPos;
	float m_fRightPos;
	int m_nLeftIdx;
	int m_nRightIdx;

	public int m_nTextViewY;

	ArrayList<sprite> m_SpriteList = new ArrayList<>();

	/**
	 * Every blank final field in this class must be assigned exactly once in every constructor, or
	 * the class does not compile.
	 */
	public final String IMG_NOTEXIST;

	public final int W_PLAY;						// PLAY 화면 가로
	public final int H_PLAY;						// PLAY 화면 세로

	public float W_SCALE;   
	public float H_SCALE;  
	
	public final int LT;	// 왼쪽 상단
	public final int RT;	// 오른쪽 상단
	public final int LB;	// 왼쪽 하단
	public final int RB;	// 오른쪽 하단 
	public final int CR;	// 중앙
	
	public final int TOUCH_NONE; 			// 터치 없음
	public final int TOUCH_DOWN; 			// 터치 다운
	public final int TOUCH_MOVE; 			// 터치 무브
	public final int TOUCH_UP; 				// 터치 업

	public float m_fTouchX;
	public float m_fTouchY;

	public int m_nTimeCnt;
	public int m_nAniTimeCnt;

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
	
	public boolean m_bMoreClick;					// 더보기 버튼 클릭
	public boolean m_bGameClick;					// 외화 버튼 클릭
	
	public Bitmap[] m_INTmoreGameImg;				// 외화 게임 이미지 
	public String[] m_strMoreGame;					// 외화 어플 URL

	public boolean m_bMoreActivity;					// 더보기 화면
	public boolean m_bCarActivity;					// 카메라 화면
	public boolean m_bGalleryActivity;				// 갤로리 화면
	
	/**
	 * Final fixes only the array references; their elements can still be rewritten.
	 */
	final int[] RAND_PIS;
	final int[] RAND_SHW;
	final int[] RAND_PAPER;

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

	public final int WHEEL1_X;					// 1번채 이미지 X위치
	public final int WHEEL1_Y;                // 1번채 이미지 y위치 
	public final int WHEEL2_1_X;              // 2번채 이미지 X위치
	public final int WHEEL2_1_Y;              // 2번채 이미지 Y위치    
	public final int WHEEL2_2_X;              // 2번채 이미지 X위치
	public final int WHEEL2_2_Y;              // 2번채 이미지 Y위치 
	public final int WHEEL3_X;                // 3번채 이미지 X위치
	public final int WHEEL3_Y;                // 3번채 이미지 Y위치
	public final int WHEEL4_X;                 // 4번채 이미지 X위치
	public final int WHEEL4_Y;                 // 4번채 이미지 Y위치
	public final int WHEEL5_X;                // 5번채 이미지 X위치
	public final int WHEEL5_Y;                // 5번채 이미지 Y위치
	public final int WHEEL6_X;                // 6번채 이미지 X위치
	public final int WHEEL6_Y;                // 6번채 이미지 Y위치
	public final int WHEEL7_X;                 // 7번채 이미지 X위치
	public final int WHEEL7_Y;                // 7번채 이미지 Y위치
	public final int WHEEL8_X;                // 8번채 이미지 X위치
	public final int WHEEL8_Y;                // 8번채 이미지 Y위치
	public final int WHEEL9_X;                // 9번채 이미지 X위치
	public final int WHEEL9_Y;                // 9번채 이미지 Y위치
	public final int WHEEL10_X;               // 10번채 이미지 X위치
	public final int WHEEL10_Y;               // 10번채 이미지 Y위치
	public final int WHEEL11_X;               // 11번채 이미지 X위치
	public final int WHEEL11_Y;               // 11번채 이미지 Y위치
	public final int WHEEL12_X;                // 12번채 이미지 X위치
	public final int WHEEL12_Y;               // 12번채 이미지 Y위치
	public final int WHEEL13_X;               // 13번채 이미지 X위치
	public final int WHEEL13_Y;               // 13번채 이미지 Y위치
	public final int TITLE_R_X;               // 타이틀 이미지 X위치
	public final int TITLE_R_Y;               // 타이틀 이미지 Y위치
	public final float TITLE_DOOR_TOP_Y1; 		// 상단 문 이미지 Y위치 
	public final float TITLE_DOOR_BTM_Y1;       // 하단 문 이미지 Y위치    
	public final float TITLE_DOOR_TOP_Y2; 		// 상단 문 이미지 Y위치 
	public final float TITLE_DOOR_BTM_Y2;      // 하단 문 이미지 Y위치 

	public int[] m_nWheelAngle;

	/***************	변수	**/
	public final byte INTRO_NONE;
	/**
	 * These codes are instance finals assigned at construction, not compile-time constants, so
	 * they cannot be used as case labels in a switch. The same holds for the MAIN_, OPTION_ and
	 * GAME_ codes.
	 */
	public final byte INTRO_ROUND_WHEEL;		// 채 움직이기
	public final byte INTRO_DOOR_MOVE;			// 문 움직이기
	public final byte INTRO_DOOR_MOVE_END;		// 문  Pause

	/*************** 변수라 *******/	
	public byte m_bRoundWheelStart;
	public boolean m_bDestory;
	public boolean m_bFirstTitle;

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
	public Bitmap[] m_MAIN_ViewImg;			// Main  스테이지 작품이미지
	public Bitmap[] m_MAIN_PisType;			// Main  스테이지 Ring 이미지
	public Bitmap m_MAIN_CarmeraImg;		// Main  스테이지 카메라 버튼
	public Bitmap m_MAIN_ImgOpenImg;		// Main  스테이지 이미지 가져오는 버튼

	public sprite m_MAIN_HelpDlgSprite;
	public sprite m_MAIN_HelpDescSprite;	// Main  스테이지 Help  상세보기 다이얼로그

	public final int MAIN_ERROR_X;		// 스테이지 선택 하단 다이얼 로그 X
	public final int MAIN_ERROR_Y;		// 스테이지 선택 하단 다이얼 로그 Y

	/**************** 변수라 **/
	public final byte MAIN_NONE;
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
	 * Unlike the neighbouring button positions, this one is not final and can be reassigned after
	 * construction.
	 */
	public int SOUND_BTN_Y;
	public final int VIBE_BTN_X;

	public final int CANCEL_BTN_X;
	public final int BTN_WIDTH;
	public final int BTN_HEIGHT;

	public final int CLEARMARK_WIDTH;
	public final int CLEARMARK_HEIGHT;
	public final int CLEARMARK_CNT;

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

	/**
	 * Typed byte like the MAIN_ codes, so any code added there has to stay within -128 to 127.
	 */
	public byte m_byMainState;

	public int m_nSelPicture;       // 메인에서 선택한 뷰 어디인지??
	public int m_nSelPicture_prev;  // 메인에서 선택한 뷰 어디인지??
	public int m_nAlpha;        

	public final byte OPTION_ON;               // 옵션 켜기
	public final byte OPTION_OFF;               // 옵션 끄기
	public byte m_bySoundOn;                        // 사운드 켜기/끄기 (OPTION_ON / OPTION_OFF)
	public byte m_byVibOn;                      // 진동 켜기/끄기 (OPTION_ON / OPTION_OFF)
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

	public int m_nTextScrollY;
	public int m_nTmpTextScrolly;
	public int m_nTextViewBotY;
	public final int TXT_SPLIT;					// 한화면에 표시될 글자 수 
	public boolean m_bBackPressed;
	public boolean m_bStartClick;	

	ArrayList<sprite> m_DlgList;	// Item 리스트 스프라이트

	public int m_nMainPage;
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
	public Bitmap m_JS_PieceMapImg;			// 조각이 위치한 곳 배경 이미지 
	public Bitmap m_JS_PieceMapWhiteImg;	// Play 조각이위치한 곳배경
	public Bitmap[] m_JS_PieceImg;			// 조각 이미지 

	public Bitmap m_JS_YesBtnImg;			// Play Yes 버튼 다이얼로그 
	public Bitmap m_JS_NoBtnImg;			// Play No 버튼 다이얼로그 
	public Bitmap m_JS_NumberImg;			// Play 일시정지 및 팝업창 숫자	
	public Bitmap m_JS_ClearImg;			// Play 클리어 했을때 문구	
	public Bitmap m_JS_TimeImg;				// Play 시간 문구
	public Bitmap m_JS_AlarmNumImg;			//	 Play 시간 절반 알람용 수자

	sprite[] m_pisSprite;
	public int m_nBtmPisCnt;		//  Play 바닥 조각의 스플라이트 개수

	public final int GAME_PICTURE_Y;		// Play 그림 이미지 Y위치
	public final int GAME_EDGE_X;			// Play X여백
	public final int GAME_20_EDGE_Y;		// Play Y여백 20조각
	public final int GAME_48_EDGE_Y;		// Play Y여백 48조각
	public final int GAME_BTM_PIS_DX;		// Play 바닥 조각 간격
	public final int GAME_BTM_PIS_EG_DX;	// Play 바닥 조각 간격	
	public final int GAME_BTM_PIS_Y; // Play Y여백 하단
	public final int GAME_BTM_PIS_LIMIT_Y;	// 바닥 부분 Rect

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
	 * Plain int finals like GAME_INIT, so m_nGameState and m_nOldGameState can hold any of them
	 * without narrowing.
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

	public final int ONE_MINUTE;

	public long m_lStartTime;
	public long m_lPauseTime;
	public long m_lPauseStart;
	public int m_nPlayTime;

	public int m_nAlarmTime;
	public int m_nTmpAlarmTime;
	public byte m_byAlarmCnt;
	public int m_nAlarmCnt;

	sprite m_UpSkinSprite;
	sprite m_DownSkinSprite;
	sprite m_DlgSprite;
	sprite m_timeSprite;

	int m_nGameState;
	int m_nOldGameState;
	int[] m_sortArray;

	int m_nSelPisIdx;

	int m_nPlayMaxPisCnt;			// 게임 수 20개 or 48개
	int m_nPicStartIdx;             // 이미지 shift cnt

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
	 * SoundPool and MediaPlayer hold native audio resources that stay allocated until release() is
	 * called on them.
	 */
	public SoundPool m_soundPool;
	public MediaPlayer m_sndPlay;
	int[] m_sndbuf;

	/**
	 * Vibrating through Android's Vibrator requires the VIBRATE permission in the manifest.
	 */
	public Vibrator m_Vibrator;
	int m_touchFlag;
	float m_fBeginTouchX;
	float m_fBeginTouchY;

	float m_fTmpTouchX;
	float m_fTmpTouchY;

	float m_fCurTouchX;
	float m_fCurTouchY;

	float m_fSelPisX;
	float m_fSelPisY;

	float m_fDiffX;
	float m_fDiffY;

	Bitmap m_BackBuffer;
	Canvas m_BackCanvas;
	Canvas g_Canvas;

	public int frames_;
	public float frameRate_;
	public float accumDt_;

	public long lastUpdate_;
	public boolean nextDeltaTimeZero_;

	public float dt;
}
