package com.evvolia.jigsawgoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class MainView extends SurfaceView
		implements SurfaceHolder.Callback, Runnable {
    ArrayList<sprite> m_SpriteList = new ArrayList<sprite>();
    public static int[] m_nGameTime = new int[24];
    public static byte[] m_byPisCount = new byte[24];

    public static boolean m_bCapure = true;
    public static boolean m_bCapureFlag = false;
    public int m_nTimeCnt;
    public boolean m_bGalleryActivity;
    public boolean m_bMoreActivity;
    public boolean m_bCarActivity;
    static Context g_Context = null;
    static JigsawGalaxyFree g_Jigsaw = null;

    boolean m_bReplace;
    int m_nLeftIdx;
    float m_fLeftPos;
    int m_nRightIdx;
    public Bitmap m_MAIN_ArtistImg;
    public byte m_byMainState;
    public int m_nSelPicture;
    public int m_nSelPicture_prev;
    public int m_nAlpha;
    public int m_nTextScrollY;
    public int m_nTmpTextScrolly;
    public int m_nTextViewBotY;
    public boolean m_bStartClick;
    ArrayList<sprite> m_DlgList;
    public Bitmap m_JS_PicureImg;
    sprite[] m_pisSprite;
    public int m_nBtmPisCnt;
    int m_nStartShakingIdx;
    public long m_lPauseStart;

    public  byte m_byVibOn, m_bySoundOn;
    public int SOUND_BTN_Y;   //Jigsaw or MainView Screen Mode SoundButton Position Control
    public sprite m_MAIN_HelpDlgSprite;
    public sprite m_MAIN_HelpDescSprite;

    public boolean m_bCanBtnClick;
    public boolean m_bSoundBtnClick, m_bVibBtnClick, m_bExitBtnClick;
    public boolean m_bGameBtnClick, m_bViewBtnClick;
    public boolean m_bYesClick, m_bNoClick;
    public boolean m_bHelpBtnClick;
    public boolean m_bImgOpenBtnClick;
    public boolean m_bCameraBtnClick;
    public boolean m_bRingBtnClick;

    sprite m_UpSkinSprite;
    sprite m_DlgSprite;

    int m_nGameState;
    int[] m_sortArray;
    int m_nSelPisIdx, m_nPlayMaxPisCnt;
    boolean m_bShaking, m_bSort;

    int m_nBtmPisMove;

    public boolean m_bNoBtnClick;
    public boolean m_bYesBtnClick;

    int[] m_sndbuf;

    public Paint m_Paint;

    public Vibrator m_Vibrator;
    float m_fSelPisX, m_fSelPisY;

    /**
     * Handles a touch release on the main menu according to m_byMainState. Sound and vibration
     * changes are saved at once, and the press-highlight flags are cleared after the hit tests
     * that use them.
     */
    public void main_touch_end(float x, float y) {
        if (m_byMainState == 0 || m_byMainState == 2)
        {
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
                    m_Vibrator.vibrate(100);
                }

                save_gameInfo();
            }
        }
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
                if (((sp.x - (sp.w / 2) <= x) && (x <= sp.x + (sp.w / 2)))
                        && ((sp.y - (sp.h / 2) <= y) && (y <= sp.y + (sp.h / 2)))) {
                    m_nSelPicture = i;

                    // Only a tap on the same thumbnail as m_nSelPicture_prev acts. The bound 24
                    // keeps the index inside m_nGameTime and m_byPisCount.
                    if ((m_nSelPicture >= 0) &&
                    	(m_nSelPicture == m_nSelPicture_prev) && (m_nSelPicture < 24) ) {

                        snd_play(m_sndbuf[1]);
                        // A zero time means the picture has not been played yet, so the game
                        // starts at once; otherwise the options dialog opens.
                        if (m_nGameTime[m_nSelPicture] == 0)	//[Start Game]
                        {
                            Message msg = Message.obtain(g_Jigsaw.mHandler, 103);
                            g_Jigsaw.mHandler.sendMessage(msg);

                            // The menu resources are released before the jigsaw resources are
                            // loaded, so the two sets are not held together.
                            release_resource(2);
                            load_resource(11, g_Context); //[JIGSAW_RESOURCE]
                            stage_reset(11);
                        } else {
                            m_byMainState = 4;

                            int n;
                            n = m_DlgList.size(); 
                            if (n > 0) {
                                sprite sp1;
                                sp1 = m_DlgList.remove(n - 1);
                                // The last dialog sprite shows the picture; it is rebuilt only
                                // when it belongs to a different picture. It is placed above the
                                // screen at y -215 and drops 486 to 271 with the others.
                                if(sp1.idx != R.drawable.menu_back+m_nSelPicture){
                                	sp1.bm.recycle();
                                	sp1.bm = null;
                                	sp1 = new sprite(R.drawable.menu_back + m_nSelPicture,R.drawable.menu_back + m_nSelPicture);
                                	sp1.setPosition(101, -215);
                                }
                                m_DlgList.add(sp1);
                            }

                            m_nAlpha = 0;
                            for (int j = 0; j < n; j++)
                            {
                            	sprite sp1;
                                sp1 = m_DlgList.get(j);
                                sp1.moveTo(sp1.x, sp1.y + 486, 0.6f);
                            }

                            m_bGameBtnClick=m_bViewBtnClick=m_bExitBtnClick=false;
                        }

                        // Returning here keeps the help, camera and gallery checks from also
                        // firing on the same tap.
                        return;
                    }
                }
            }

            if (((379.0f < x) && (x < 419.0f)) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41))))    //[HELP 버튼]
            {
                snd_play(m_sndbuf[1]);
                m_MAIN_HelpDescSprite.setPosition(107,m_MAIN_HelpDescSprite.y);
                m_MAIN_HelpDlgSprite.moveTo(m_MAIN_HelpDlgSprite.x,m_MAIN_HelpDlgSprite.y+560,0.6f);
                m_byMainState=9;
                return;
            }else if (((15.0f < x) && (x < 128.0f)) && ((750.0f < y) && (y < 798.0f)))    //[카메라 버튼]
            {
                if(JigsawGalaxyFree.g_nCamera > 0)
                {
                    m_bCarActivity=true;
                    m_nTimeCnt =0;
                }
            }else if (((184.0f < x) && (x < 297.0f)) && ((750.0f < y) && (y < 798.0f)))    //[이미지 열기 버튼]
            {
                // Gallery opening is gated by m_bCapure, which this tap clears. The selection is
                // reset to -1 so the next thumbnail tap is not taken as a repeat.
                if(!m_bCapure){
                	return;
                }

            	if(m_bCapure){
            		m_bCapure = false;
            	}
                m_nSelPicture=-1;
                m_nSelPicture_prev=-1;

                m_nTimeCnt = 0;
                m_bGalleryActivity = true;  //Activity 등장
            }else if (((400.0f < x) && (x < 467.0f)) && ((724.0f < y) && (y < 794.0f)))    //[MORE 버튼]
            {
            	m_bMoreActivity =true; //Activity 등장
                m_nTimeCnt=0;
            }

        } else if (m_byMainState == 3)
        {
            m_byMainState = 0;
        } else if (m_byMainState == 5)
        {
            // Dialog entries 1 to 3 are its buttons, so m_DlgList needs at least four sprites
            // here. Their hit boxes are anchored at the sprite's top-left corner, unlike the
            // centred thumbnails.
            for(int i=1; i<=3; i++)
            {
            	sprite sp;
                sp = m_DlgList.get(i);
                if (((sp.x <= x) && (x <= sp.x + (sp.w / 2)))
                        && ((sp.y <= y) && (y <= sp.y + (sp.h)))) {
                    snd_play(m_sndbuf[2]);
                    if (i == 1)
                        m_byMainState = 20;
                    else if (i == 2)
                    {
                        m_Paint.setAlpha(255);
                        m_byMainState = 7;

                        m_nTextViewBotY = -100000;
                        m_nTextScrollY = 675;
                        m_nTmpTextScrolly = m_nTextScrollY;
                        // The old bitmaps are recycled before the large picture and artist image
                        // are decoded. The decode relies on consecutive resource ids from
                        // jsbigpic_0 and artist01.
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
									.getResources(), R.drawable.artist01 + m_nSelPicture);
                        }
                    } else {
                        m_byMainState = 6;

                    }
                    // Any button press slides the whole dialog 486 back up, undoing the drop made
                    // when it opened.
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
            // The close box sits at offset (267, 23) from the help dialog, 40 wide and 41 tall.
            if (((m_MAIN_HelpDlgSprite.x + 267 < x) && (x < m_MAIN_HelpDlgSprite.x + 267 + 40))
                    && ((m_MAIN_HelpDlgSprite.y + 23 < y) && (y < m_MAIN_HelpDlgSprite.y + 23 + 41)))    //[HELP 버튼->닫기]
            {
                m_MAIN_HelpDlgSprite.moveTo(m_MAIN_HelpDlgSprite.x, m_MAIN_HelpDlgSprite.y - 560, 0.6f);
                m_byMainState = 11;
                snd_play(m_sndbuf[2]);
            }
            m_bCanBtnClick = false;
        }

        m_bYesClick = m_bNoClick = false;
    }

    private void jigsaw_touch_end(float x, float y) {
        m_bSoundBtnClick = m_bVibBtnClick = m_bExitBtnClick = m_bCanBtnClick = false;
        // While idle, a tap outside the sound and vibration buttons shakes the pieces. Taps made
        // during a shake are ignored.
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
                m_nStartShakingIdx = 0;
                m_nTimeCnt = 0;
                m_bSort = false;
                snd_play(m_sndbuf[3]);
            }
        } else if (m_nGameState == 4) {
            m_bExitBtnClick = false; //[중지 버튼]
            if ((318.0f < x) && (x < 358.0f) && ((SOUND_BTN_Y < y) && (y < (SOUND_BTN_Y + 41)))) {
                m_nGameState = 5;
                m_nAlpha = 0;

            }
        } else if (m_nGameState == 6)   //[종료 버튼]
        {
            m_bYesBtnClick = m_bNoBtnClick = false;
            // The Yes box spans 68 to 192 right of the dialog sprite and 105 to 58 above it. No
            // sits 136 further right.
            if ((m_DlgSprite.x + 68 < x) && (x < m_DlgSprite.x + 68 + 124)
                    && ((m_DlgSprite.y - 105 < y) && (y < m_DlgSprite.y - 105 + 47))) {
                m_bYesBtnClick = true;

				Message msg = Message.obtain(g_Jigsaw.mHandler, 107);
                g_Jigsaw.mHandler.sendMessage(msg);
            	m_bReplace=true;
                m_nTimeCnt=0;
            } else if ((m_DlgSprite.x + 204 < x) && (x < m_DlgSprite.x + 204 + 124)
                    && ((m_DlgSprite.y - 105 < y) && (y < (m_DlgSprite.y - 105 + 47)))) {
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
                m_nGameState = 3;   //Pause Dialog 표시
                m_nAlpha = 255;
                m_lPauseStart = System.currentTimeMillis(); // Pause 된 시각
            } else {
                // A value of 2 means a piece drag is ending. A start Y of exactly 715 means the
                // piece was picked up from the bottom row, because row pieces are only ever placed
                // at 715f.
                if (m_nBtmPisMove == 2)
                {

                    /* m_fSelPisX, m_fSelPisY 은  처음 선택한 조각의 위치*/
                    if (m_fSelPisY == 715.0f) {
                        // A piece whose top third still reaches below 660 counts as dropped back
                        // into the row and returns to where it was picked up. It takes 0.6 s if it
                        // was dragged more than 240 (half the 480-wide screen) sideways, otherwise
                        // 0.3 s.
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

                            // The piece went onto the board, so the row pieces close the gap it
                            // left.
                            goLocation();
                            boolean bSearch = true;
                            for (int i = 0; i < m_nPlayMaxPisCnt; i++) {
                            	//조각이 밀려나면서 가져올 조각을 찾는다.
                                if ((m_pisSprite[i].state == 0) && (i != m_nSelPisIdx)) {

                                    // The scale factor follows the piece-count setting (0.7, 1.0
                                    // or 1.2, and always 0.7 in capture mode). It is used only to
                                    // decide whether an edge piece's scaled width lies entirely
                                    // off screen.
                                    float txScal = 1.0f;
                                    if(m_bCapureFlag) txScal = 0.7f;
                                    else{
										if(m_byPisCount[m_nSelPicture] ==0) txScal = 0.7f;
										else if(m_byPisCount[m_nSelPicture] ==2) txScal = 1.2f;
										else txScal = 1.0f;
                                    }
                                    // If the dragged piece was the leftmost one and the rightmost
                                    // piece has scrolled past the right edge (480), that piece
                                    // wraps around to m_fLeftPos - 130 and slides 130 right into
                                    // m_fLeftPos. For example, with m_fLeftPos 65 it starts at -65
                                    // and ends at 65. The return leaves m_nSelPisIdx and
                                    // m_nBtmPisMove as they are, without the reset at the end of
                                    // this branch.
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
                                    		// to 130 right of the rightmost piece and slides back
                                    		// 130.
                                    		if(m_pisSprite[m_nLeftIdx].x +  m_pisSprite[m_nLeftIdx].w *txScal< 0.0f){
	                                    		m_pisSprite[m_nLeftIdx].x = m_pisSprite[m_nRightIdx].x + 130;
	                                    		m_pisSprite[m_nLeftIdx].moveTo(m_pisSprite[m_nLeftIdx].x -130, 715.0f, 0.4f);
	                                    		return;
                                    		}
                                    } else{
	                                    if (m_fSelPisX < 240)   //[ 선택한 조각이 240(화면중심)보다 작은 경우.  ]
	                                    {    	
	                                        // This wrap-around runs at most once per drop, because
	                                        // bSearch is cleared after the first pass. It runs
	                                        // only when more than four pieces are in the row and
	                                        // both edge indices are valid.
	                                        if ((m_nBtmPisCnt > 4) && (m_nLeftIdx != -1) && (m_nRightIdx != -1) && (bSearch)) {
		                                        if(m_pisSprite[m_nRightIdx].x -  m_pisSprite[m_nRightIdx].w *txScal > 480.0f){
			                                       m_pisSprite[m_nRightIdx].x = m_pisSprite[m_nLeftIdx].x -130;
			                                       search_pis();
		                                        }
		
		                                       bSearch = false;
	                                        }
	                                        // Pieces on the left of the piece taken out shift 130
	                                        // right to close its gap.
	                                        if (m_fSelPisX > m_pisSprite[i].x) 
	                                        {
	                                        	m_pisSprite[i].moveTo(m_pisSprite[i].x + 130, 715, 0.4f);
	                                        }
	                                    }else   //[ 선택한 조각이 240(화면중심)보다 큰 경우.  ]
	                                    {
	                                        if ((m_nBtmPisCnt > 4) && (m_nLeftIdx != -1) && (m_nRightIdx != -1) && (bSearch)) {

		                                        if(m_pisSprite[m_nLeftIdx].x +  m_pisSprite[m_nLeftIdx].w *txScal < 0.0f){
		                                           m_pisSprite[m_nLeftIdx].x = m_pisSprite[m_nRightIdx].x + 130;
		                                           search_pis();
		                                        }

		                                       bSearch = false;

	                                        }
	                                        // Pieces on the right of the piece taken out shift 130
	                                        // left to close its gap.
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
                        // A piece dragged down from the board is snapped to the row height at its
                        // current x, and the row opens a slot there.
                        if (m_pisSprite[m_nSelPisIdx].y + m_pisSprite[m_nSelPisIdx].h / 3 > 660.0f) //Move to Bottom
                        {
                            m_pisSprite[m_nSelPisIdx].state = 0;  //선택한 조각 상태 저장.

                            m_pisSprite[m_nSelPisIdx].moveTo(m_pisSprite[m_nSelPisIdx].x, 715f, 0.3f);

                            //배열 위치 변경.
                            goSelLocation(m_pisSprite[m_nSelPisIdx].x);
                        } else    //배열 위치 변경.
                        {
                            goLocation();
                        }
                    }
                }
                if (m_nBtmPisMove == 1) {
                    //Sort ...
                    int cnt = 0;
                    // -100000 marks "no x yet". Sorting is needed only if two row pieces, taken in
                    // array order, are not exactly 130 apart.
                    float x1 = -100000, x2 = -100000;
                    int n;
                    boolean bSort = false;
                    for (int i = 0; i < m_nPlayMaxPisCnt; i++) {
                        if (m_pisSprite[i].state == 0) {
                            if (x1 != -100000) x2 = x1;
                            x1 = m_pisSprite[i].x;
                            // m_sortArray holds each piece's idx, which is later used as an index
                            // into m_pisSprite, so this relies on every piece's idx matching its
                            // own slot in that array.
                            m_sortArray[cnt] = m_pisSprite[i].idx;
                            if ((x1 != -100000) && (x2 != -100000)) {
                                if (Math.abs(x1 - x2) != 130) bSort = true;
                            }
                            cnt++;

                        }
                    }
                    if (bSort) {
                        // An insertion sort of the row pieces by x.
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
                        // The leftmost x is kept and the rest are respaced 130 apart. For example,
                        // a leftmost piece at 20 gives 20, 150, 280.
                        for (int i = 0; i < cnt; i++) {
                            if (x1 == -100000) x1 = m_pisSprite[m_sortArray[i]].x;
                            m_pisSprite[m_sortArray[i]].setPosition(x1 + 130 * i, 715);
                        }
                    }
                }

                // The selection is cleared so the next touch starts a fresh drag.
                m_nSelPisIdx = -1;
                m_nBtmPisMove = 0;
            }
        } else if (m_nGameState == 15)
        {
            // Taps on the finish screen are ignored until m_nTimeCnt reaches 120. In capture mode
            // the board is replaced instead of showing the text.
            if (m_nTimeCnt >= 120) {
            	if(!m_bCapureFlag){
	                m_nTextScrollY = 675;
	                m_nTmpTextScrolly = m_nTextScrollY;
	                m_Paint.setAlpha(255);
	                m_UpSkinSprite.moveTo(0, 0, 0.4f);
	                m_nGameState = 16;
            	}else{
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
        // Opens a gap in the bottom row, spaced 130 apart, for a piece dropped at posX. It finds
        // the first row piece within 130 of posX, with the distance truncated to int, so 129.9
        // counts as 129. Pieces on either side then slide apart until the dropped piece sits
        // exactly 130 from each neighbour. For example, with posX 300, a neighbour at 260 and the
        // next one at 390: x2 is 40, so 260 moves to 170 and 390 moves to 430, leaving 300
        // centred.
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

        if (i < m_nPlayMaxPisCnt) {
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
        	// If no row piece is within 130 of posX, the dropped piece lines up 130 to one side of
        	// the m_nLeftIdx piece instead. When m_nLeftIdx is -1, nothing moves.
        	if(m_nLeftIdx != -1 ){
	            if (m_pisSprite[m_nLeftIdx].x > posX) {
	                m_pisSprite[m_nSelPisIdx].moveTo(m_pisSprite[m_nLeftIdx].x - 130, 715f, 0.4f);
	            } else {
	                m_pisSprite[m_nSelPisIdx].moveTo(m_pisSprite[m_nLeftIdx].x + 130, 715f, 0.4f);
	            }
        	}
        }
    }
}
