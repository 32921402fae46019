package com.evvolia.jigsawgoo;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable 
{	
	/**
	 * A value of 0 selects a 0.7 hit and scroll scale, 2 selects 1.2, and any other value keeps
	 * 1.0. m_bCapureFlag forces 0.7.
	 */
	public static byte[] m_byPisCount = new byte[24];			// 그림의 조각수
	public static int m_nState = -1; 							// 현재 상태 (로딩, 팝업, 메인화면, 게임)
	public static boolean m_bCapureFlag = false; 				// 캡쳐 여부
	static Context g_Context = null;
	static JigsawGalaxyFree g_Jigsaw = null;
	float m_fLeftPos;
	float m_fRightPos;
	int m_nLeftIdx;
	int m_nRightIdx;
	ArrayList<sprite> m_SpriteList = new ArrayList<sprite>();	
	public float m_fTouchX;
	public float m_fTouchY;
	public int m_nTimeCnt;
	public int m_nAniTimeCnt;
	public boolean m_bMoreClick;
	public boolean m_bGameClick;
	public boolean m_bMoreActivity;
	public byte m_bRoundWheelStart;
	public boolean m_bDestory;
	public sprite m_MAIN_HelpDlgSprite;
	public int SOUND_BTN_Y;
	public byte m_byMainState;
	public int m_nSelPicture;
	public int m_nSelPicture_prev;
	public boolean m_bSoundBtnClick;
	public boolean m_bVibBtnClick;
	public boolean m_bHelpBtnClick;
	public boolean m_bExitBtnClick;
	public boolean m_bCanBtnClick;
	public boolean m_bGameBtnClick;
	public boolean m_bViewBtnClick;
	public boolean m_bCameraBtnClick;
	public boolean m_bImgOpenBtnClick;
	public boolean m_bRingBtnClick;
	public boolean m_bStartClick;
	ArrayList<sprite> m_DlgList;
	public int m_nMainPage;
	sprite[] m_pisSprite;
	public int m_nBtmPisCnt;
	sprite m_DlgSprite;
	int m_nGameState;
	int m_nSelPisIdx;
	int m_nPlayMaxPisCnt;
	boolean m_bShaking;
	int m_nBtmPisMove;
	public boolean m_bYesBtnClick;
	public boolean m_bNoBtnClick;
	int[] m_sndbuf;
	int m_touchFlag;											// 1: 시작, 2: 이동, 3: 끝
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
	
	public void touch_Proc()
    {
                    
        if( m_touchFlag == 1 ) 
        {
            onTouchBegin( m_fTouchX, m_fTouchY );
            
            // Cleared only if onTouchBegin left the flag at 1. A move flag (2) is never cleared
            // here, so onTouchMove runs on every call until an end arrives.
            if( m_touchFlag == 1 )
                m_touchFlag = 0;
            
        }
        else if( m_touchFlag == 3 ) 
        {
            onTouchEnd( m_fTouchX, m_fTouchY );
            
            m_touchFlag = 0;
            
        }
        else if( m_touchFlag == 2 ) 
        {
            onTouchMove( m_fTouchX, m_fTouchY );
        }
        
    }
	
	
	public void onTouchBegin( float x, float y )
    {
    	// Start points are saved before the loading check, so later deltas start from this touch
    	// even when it is ignored.
    	m_fBeginTouchX = x;
        m_fTmpTouchX = x;
        m_fBeginTouchY = y;
        m_fTmpTouchY = y;
    	
        // 로딩화면이면 터치 안됨
        if( m_nState == 0 ) return;      
        
        if( m_nState == 1 )
        {
            if( m_bDestory )
            {
                // Yes spans x + 68 to x + 192 and No spans x + 204 to x + 328, both 47 px tall
                // from y - 105. onTouchEnd uses the same boxes.
                if( m_DlgSprite.x + 68 < x && x < m_DlgSprite.x + 68 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                    m_bYesBtnClick = true;
                } else if( m_DlgSprite.x + 204 < x && x < m_DlgSprite.x + 204 + 124 && m_DlgSprite.y - 105 < y && y < m_DlgSprite.y - 105 + 47 )
                {
                	m_bNoBtnClick = true;
                }
            }
            
        }
        else if( m_nState == 2 )               // 메인 화면
        {
            int i;
            m_fDiffY = 0;
            m_fDiffX = 0;
            
            if( m_byMainState == 0 || m_byMainState == 2 )
            {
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
                    // Stays -1 when no picture is hit. onTouchEnd resets it to -1 again.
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
            
            // This box overlaps the image-open box, so a touch can set both flags.
            if( m_byMainState == 0 || m_byMainState == 2 )
            {
                if( 183 < x && x < 294 && 746 < y && y < 800 )
                	m_bRingBtnClick = true;
                
            }
            
            if( m_byMainState == 5 )
            {
                // Only entries 1 to 3 are tested (game, view, exit), using the left half of each
                // width. The list must hold at least four entries.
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
                if( m_MAIN_HelpDlgSprite.x + 267 < x && x < m_MAIN_HelpDlgSprite.x + 267 + 40 + 1 &&
                    m_MAIN_HelpDlgSprite.y + 23 < y && y < m_MAIN_HelpDlgSprite.y + 23 + 41 )
                {
                    m_bCanBtnClick = true;
                }
               
            }

        }
        else if( m_nState == 11 )       // 조각 맞추기
        {
            // While shaking, no button responds.
            if( m_nGameState == 0 && !m_bShaking )
            {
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
                	m_bExitBtnClick = true;
                }
                else
                {
                	// m_nBtmPisMove is reset so the first move decides between scroll and drag.
                	m_fBeginTouchX = x;
    				m_fTmpTouchX = x;
    				m_fBeginTouchY = y;
    				m_fTmpTouchY = y;
    				m_nBtmPisMove = 0;
    				
                    m_nSelPisIdx = -1;
                    
                    search_pis();
                    
                    if( m_nSelPisIdx != -1 )
                    {
                    	// 버튼 누를시 맨위로 올라오게 하기
                    	sprite sp = m_SpriteList.remove( m_nSelPisIdx );
                    	// Moving the hit piece to the end of m_SpriteList makes it the last entry,
                    	// so the next hit test in search_pis finds it over any piece it covers.
                    	// After this line m_nSelPisIdx holds sp.idx, an index into m_pisSprite,
                    	// not a list position.
                    	m_SpriteList.add( sp );
                        
                        m_fSelPisX = sp.x;
                        m_fSelPisY = sp.y;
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
        
        // Deltas are measured from the previous move point, not the start. The previous point is
        // updated only after the handlers run.
        m_fDiffX = m_fCurTouchX - m_fTmpTouchX;
        m_fDiffY = m_fCurTouchY - m_fTmpTouchY;
        
        if( m_nState == 2 )
        	main_touch_move( x, y );
        else if( m_nState == 11 && m_nGameState == 2 )
            jigsaw_touch_move( x, y );
        
            m_fTmpTouchX = m_fCurTouchX;
            m_fTmpTouchY = m_fCurTouchY;
      
    }
	
	
	public void onTouchEnd( float x, float y )
    {
		if( m_nState == 0 )
        {
            if( 20 < x && x < 107 && 714 < y && y < 790 )		// 더보기
            {
            	// The more action runs only if m_bMoreClick was already set. Both flags are
            	// cleared on every release in this state.
            	if( m_bMoreClick )
                {
            		m_bMoreActivity = true;
                    m_nTimeCnt = 0;
                }
            }
            
            m_bMoreClick = false;
            m_bGameClick = false;
        }
        else if( m_nState == 1 )
        {
            if( m_bDestory )
            {
                // On release, Yes ends the activity and the process. No clears m_bDestory and
                // sends message 105 to the handler.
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
                	m_nAniTimeCnt = 0;
                	m_bMoreActivity = true;
                }
                
                m_bYesBtnClick = false;
                m_bNoBtnClick = false;
            }
            else if( m_bRoundWheelStart == 3 )
            {
            	// The order is release set 1, load set 2, then reset to stage 2.
            	release_resource( 1 );
                load_resource( 2, g_Context );
                stage_reset( 2 );  
            }
            
        }
        else if( m_nState == 2 )         // 메인 화면
        {
        	main_touch_end( x, y );
            
            m_nSelPicture_prev = -1;
        }
        else if( m_nState == 11 )
        {
        	jigsaw_touch_end( x, y );
        
            m_nSelPisIdx = -1;
            m_nBtmPisMove = 0;
        }
        
    }
	
	
	public void search_pis()
    {
        int i;
        m_nLeftIdx = -1;
        m_nRightIdx = -1;
        m_fLeftPos = 0;
        m_fRightPos = 0;
        m_nBtmPisCnt = 0;
        float fWidth = 1.0f, fHeight = 1.0f;
        
        for( i = 0; i < m_SpriteList.size(); i++ )
        {
        	sprite sp = m_SpriteList.get(i);
        
            // The scale only changes when the touch began left of x 660. Otherwise the hit box
            // stays at 1.0.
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
            
            // The hit box is a third of the size each side of the centre, times the scale. For
            // example, w 90 at scale 0.7 gives 30 * 0.7 = 21 px. A later match overwrites an
            // earlier one, so the last covering entry in the list wins. m_nSelPisIdx is never
            // cleared here, so callers must set it to -1 first.
            if( sp.x - sp.w / 3 *fWidth < m_fBeginTouchX && sp.x + sp.w / 3 *fWidth > m_fBeginTouchX &&
                sp.y - sp.h / 3 *fHeight < m_fBeginTouchY && sp.y + sp.h / 3*fHeight > m_fBeginTouchY ) 
                m_nSelPisIdx = i;
            
            // Pieces with state 0 are the ones in the bottom tray. The leftmost and rightmost are
            // tracked as m_pisSprite indices. If the tray is empty, both stay -1 and m_nBtmPisCnt
            // stays 0.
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
       
        if( m_byMainState == 0 || m_byMainState == 2 )
        {
            // A swipe needs a start below y 80 and a last step over 10 px, with neither camera nor
            // image-open button pressed. Its direction comes from the start point. The hidden page
            // of 12 is placed 480 px beside the visible page, then all sprites slide 480 px over
            // 0.6. This needs at least 24 entries.
            if( m_fBeginTouchX < m_fCurTouchX && Math.abs( m_fDiffX ) > 10 && m_fBeginTouchY > 80 && !m_bCameraBtnClick && !m_bImgOpenBtnClick )
            {
            	snd_play( m_sndbuf[0] );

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
                
                for( i = 0; i < m_SpriteList.size(); i++ )
                {
                    sprite sp = m_SpriteList.get(i);
                	sp.moveTo( sp.x + 480, sp.y, 0.6f );
                }
               
                // State 1 stops further swipes until something else resets m_byMainState.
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
                // A drift over 15 px that doesn't count as a swipe sets state 3.
                m_byMainState = 3;
            }
            
        }
    }
	
	
	private void jigsaw_touch_move(float x, float y)
	{

		if (m_nGameState == 2) {
			int i;
			float fWidth = 1.0f, fHeight = 1.0f;
			m_fCurTouchX = x;
			m_fCurTouchY = y;

			m_fDiffX = m_fCurTouchX - m_fTmpTouchX;
			m_fDiffY = m_fCurTouchY - m_fTmpTouchY;

			// 1: 하단 조각 목록 스크롤, 2: 선택한 조각 끌기
			if (m_nBtmPisMove == 0) {
				if (m_fBeginTouchY < 620 && m_nSelPisIdx != -1)
					m_nBtmPisMove = 2;
				else if (m_nSelPisIdx != -1 && Math.abs(m_fDiffY) > 10
						&& Math.abs(m_fDiffY) > Math.abs(m_fDiffX)) {
					m_nBtmPisMove = 2;
					snd_play( m_sndbuf[5] );
				} 
				else if (m_fBeginTouchY > 660 && m_fCurTouchY > 660
						&& (Math.abs(m_fDiffX) > 20 || Math.abs(m_fBeginTouchX - m_fCurTouchX) > 20)
						&& Math.abs(m_fDiffY) < Math.abs(m_fDiffX)) {
					m_nBtmPisMove = 1;
					
				}
			}
		
			if (m_nBtmPisMove == 1 && m_fCurTouchY > 660) {
				// With more than four tray pieces the strip wraps around. Once the rightmost piece
				// passes x 480 by its scaled width, it is placed 130 px left of the leftmost one,
				// and the other way for a left scroll. Example: x 600, w 90, scale 1 gives 510 >
				// 480, so it wraps.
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
							
							if (m_pisSprite[m_nRightIdx].x
									- m_pisSprite[m_nRightIdx].w * fWidth > 480) {
								m_pisSprite[m_nRightIdx].x = m_pisSprite[m_nLeftIdx].x - 130;
								search_pis();
							}
						} 
						else {
							snd_play( m_sndbuf[4] );

							if (m_pisSprite[m_nLeftIdx].x
									+ m_pisSprite[m_nLeftIdx].w * fWidth < 0) {
								m_pisSprite[m_nLeftIdx].x = m_pisSprite[m_nRightIdx].x + 130;
								search_pis();
							}
						}

						// Every tray piece moves by this step and snaps back to the tray row at y
						// 715.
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
			        
					if (m_nLeftIdx != -1 && m_nRightIdx != -1
							&& Math.abs(m_fDiffX) > 10) {
						if (m_fDiffX > 0) {
							if (m_pisSprite[m_nRightIdx].x
									+ m_pisSprite[m_nRightIdx].w/2 * fWidth
									+ m_fDiffX > 520) {
								// With four or fewer pieces the step is cut so the right edge
								// stays within 520 and the left edge within -40. Example: right
								// edge 500 with a step of 30 gives a step of 20. The step never
								// reverses direction.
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
				// The dragged piece is centred on the finger, then clamped. y goes to 715 once its
				// bottom third passes 715, and its top third is held at y 60 or below. x is held
				// within 0 to 480 with a w/3 margin, e.g. 30 to 450 for w 90.
				m_pisSprite[m_nSelPisIdx].x = x;
				m_pisSprite[m_nSelPisIdx].y = y;

				if (m_pisSprite[m_nSelPisIdx].y + m_pisSprite[m_nSelPisIdx].h
						/ 3 > 715)
					m_pisSprite[m_nSelPisIdx].y = 715;
				else if (m_pisSprite[m_nSelPisIdx].y
						- m_pisSprite[m_nSelPisIdx].h / 3 < 60)
					m_pisSprite[m_nSelPisIdx].y = 60
							+ m_pisSprite[m_nSelPisIdx].h / 3;

				if (m_pisSprite[m_nSelPisIdx].x
						- m_pisSprite[m_nSelPisIdx].w / 3 < 0)
					m_pisSprite[m_nSelPisIdx].x = 0 + m_pisSprite[m_nSelPisIdx].w / 3;
				else if (m_pisSprite[m_nSelPisIdx].x
						+ m_pisSprite[m_nSelPisIdx].w / 3 > 480)
					m_pisSprite[m_nSelPisIdx].x = 480 - m_pisSprite[m_nSelPisIdx].w / 3;
			}
			
		}
	
	}
	
}
