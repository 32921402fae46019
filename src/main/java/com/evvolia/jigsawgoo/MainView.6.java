package com.evvolia.jigsawgoo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.util.ArrayList;

public class MainView extends SurfaceView implements  
SurfaceHolder.Callback
,Runnable	
{			    
	static JigsawGalaxyFree g_Jigsaw = null;
	
	public static int H_REAL = 0; 
	
	//퍼즐 관련
	public static int[] m_nGameTime = new int[24];
	
	public static int m_nState	= -1;
	
	public static boolean m_bCaReleaseFlag = false;
	public static boolean m_bCapureFlag = false;

	//Context
	static Context g_Context = null;
	
	//배열
	ArrayList<sprite> m_SpriteList = new ArrayList<sprite>();
	
	//시간
	public int m_nTimeCnt;														//타이머 동작 시간
	public int m_nAniTimeCnt;
	
	public boolean m_bTitleSound;											//타이틀 사운드(루프로 계속 재생하기 위함, 다른 메뉴에 들어갔다 나와도 재생 안되게 하기 위해 )
	public boolean m_bMoreActivity;									//더보기를 위한 Activity 실행 여부 판단
	public boolean m_bCarActivity;									//사진촬영을 위한 Activity 실행 여부 판단
	public boolean m_bGalleryActivity;							//갤러리를 위한 Activity 실행 여부 판단
	boolean m_bReplace;
	
	//타이틀
	public sprite m_INT_DoorBtmSprite;								//타이틀 열릴 때 아래 문 이미지
	public sprite m_INT_DoorTopSprite;								//타이틀 열릴 때 위 문 이미지
	
	public int[] m_nWheelAngle;								//바퀴각도
	public byte m_bRoundWheelStart;
	public boolean m_bDestory;
	public boolean m_bFirstTitle;
	
	public sprite m_MAIN_HelpDlgSprite;								//도움말 다이얼로그(상자 형태)
	public sprite m_MAIN_HelpDescSprite;								//도움말 다이얼로그(설명 글 이미지)
	
	public int SOUND_BTN_Y;
	public byte m_byMainState;													//메뉴 상태
	public int m_nSelPicture;												//설정할 그림 값
	public int m_nAlpha;															//안드로이드에서 알파값을 변경, 페이드 인, 아웃에 사용함
	public boolean m_bCanBtnClick;										//버튼 클릭 가능 여부 체크
	
	public int m_nTextScrollY;												//스크롤 텍스트(About) 좌표 값
	public int m_nTmpTextScrolly;										//스크롤 텍스트(About) 좌표 값, 보관용
	
	public boolean m_bBackPressed;									
	
	ArrayList<sprite> m_DlgList;
	
	public int m_nMainPage;
	public Bitmap m_JS_BtmSkinImg;
	sprite[] m_pisSprite;
	
	//시간, 레벨 등
	public long m_lStartTime;													//startTime;
	public long m_lPauseTime;													//_pauseTime;
	public long m_lPauseStart;												//_pauseStart;	
	public int m_nPlayTime;														//play time
	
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
	int m_nPlayMaxPisCnt;
	boolean m_bShaking;
	int m_nStartShakingIdx;
	public boolean m_bYesBtnClick;
	public boolean m_bNoBtnClick;

	int[] m_sndbuf;
	
	
	
	//타이머마다 현재 상태별 처리
	private void timer_perform()
	{
		if( m_nState == 0 )
		{
			;
		}
		//타이틀 상태
		else if( m_nState == 1 )
		{			
			//백버튼 입력 시
			if(m_bBackPressed)
			{
				m_bBackPressed = false;
				
				// A first back press arms m_bDestory and sends 104. A second press while armed
				// sends 105. While armed, the wheel animation below is frozen.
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
			
			// The counters wrap to 0 past one billion so the int never overflows. Equality checks
			// such as == 2 or == 60 fire again after each wrap or reset.
			if(m_nAniTimeCnt++ > 1000000000)
			{
				m_nAniTimeCnt = 0;
			}
			
			//더보기 화면 요청
			if(m_nAniTimeCnt == 2 && m_bMoreActivity )
			{
				m_bMoreActivity = false;
				Message msg = Message.obtain( g_Jigsaw.mHandler, 100);
				g_Jigsaw.mHandler.sendMessage(msg);
			}
			
			if ( m_bDestory == false)
			{
				//바퀴 애니메이션 동작 시간(Init 애니메이션을 본 후에 다음 애니메이션이 가능함)
				if(m_nTimeCnt++ > 1000000000)
					m_nTimeCnt = 0;
				
				if(m_bFirstTitle)
				{
					// Wheel 0 starts turning at tick 60. At +5 per tick it reaches exactly 45
					// after nine ticks, which starts the door opening.
					if(m_nTimeCnt == 60)
						m_bRoundWheelStart = 1;
					
					if(m_bRoundWheelStart == 1)
					{
						m_nWheelAngle[0] += 5;
					}
						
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
						// Angles wrap to 0 once they reach plus or minus 360. All steps divide
						// 360, so the 45 check above can still be hit exactly.
						if(m_nWheelAngle[i] >= 360 || m_nWheelAngle[i] <= -360)
							m_nWheelAngle[i] = 0;
					}
					
					if(m_nWheelAngle[0] == 45 && m_bRoundWheelStart == 1)
						m_bRoundWheelStart = 2;
	
					//애니메이션 처리
					if(m_bRoundWheelStart == 2)
					{
						m_bRoundWheelStart = 0;
						m_INT_DoorTopSprite.moveTo(m_INT_DoorTopSprite.x, -214.5f, 1.0f);
						m_INT_DoorBtmSprite.moveTo(m_INT_DoorBtmSprite.x, 1021.5f, 1.0f);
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
					if(m_INT_DoorBtmSprite.y == 1021.5f && m_INT_DoorTopSprite.y == -214.5f)
					{
						m_bRoundWheelStart = 3;
						// The flag starts the looping title sound only once, even when the title
						// is re-entered.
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
					// On later visits to the title, wheel 0 is held at 45 and the doors are not
					// animated again.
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
		else if( m_nState == 2 )
		{
			//시간 카운트 처리
			if(m_nTimeCnt++ > 1000000000)
				m_nTimeCnt = 0;
			
			//광고가 보이지 않으면 다시 표시 요청
			if( g_Jigsaw.adview != null
					&& (g_Jigsaw.adview.getVisibility() == View.GONE || g_Jigsaw.adview.getVisibility() == View.INVISIBLE)
					&& m_nTimeCnt == 50)
			{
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
					m_bFirstTitle = false;
					release_resource(2);
					load_resource(1, g_Context);
					stage_reset(1);
				}
				//다이얼로그 닫기
				else if(m_byMainState == 5)
				{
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
					// Consumes the capture flag so the captured photo starts exactly one game.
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
					if(m_nTimeCnt == 2 && m_bCarActivity)
					{
						startCameraActivity();
						m_bCarActivity = false;
					}
					
					// The gallery picker result comes back with request code 1000.
					if(m_nTimeCnt == 3 && m_bGalleryActivity)
					{
						m_bGalleryActivity = false;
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
				if(!m_SpriteList.get(0).bMove)
				{
					m_byMainState = 2;
					// The page is decided by where the first sprite stopped: x strictly between 0
					// and 480 means page 0.
					if(m_SpriteList.get(0).x > 0.0f && m_SpriteList.get(0).x < 480.0f)
						m_nMainPage = 0;
					else
						m_nMainPage = 1;
				}
			}
			//다이얼로그 열기 (Fade in)
			else if(m_byMainState == 4)
			{
				// Fade-in in steps of 20, clamped to 255: 0, 20, ..., 240, then 255.
				if(m_nAlpha < 235)
					m_nAlpha += 20;
				else
					m_nAlpha = 255;
				
				if(!m_DlgList.get(0).bMove)
				{
					m_byMainState = 5;
				}
			}
			//다이얼로그 닫기 (Fade out)
			else if(m_byMainState == 6 || m_byMainState == 7)
			{
				// Fade-out in steps of 20, clamped to 0. On finishing, state 6 returns to the menu
				// and state 7 opens About.
				if(m_nAlpha > 20)
					m_nAlpha -= 20;
				else
					m_nAlpha = 0;
				
				if(!m_DlgList.get(0).bMove)
				{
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
				m_nTextScrollY = m_nTmpTextScrolly;
			}
			//그림 선택 후 게임 시작
			else if(m_byMainState == 20)
			{
				// A picture below 24 starts the game once the dialog has stopped at or above y 0.
				// Any other value returns to the menu.
				if(!m_DlgList.get(0).bMove && m_DlgList.get(0).y <= 0.0f)
				{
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
				if(!m_MAIN_HelpDlgSprite.bMove)
				{
					// The description is placed at offset 66, 80 inside the help box once it has
					// stopped moving.
					m_MAIN_HelpDescSprite.setPosition(m_MAIN_HelpDlgSprite.x + 66.0f, m_MAIN_HelpDlgSprite.y + 80.0f);
					m_byMainState = 10;
				}
			}
			else if(m_byMainState == 11)
			{
				if(!m_MAIN_HelpDlgSprite.bMove)
				{
					m_byMainState = 0;
				}
			}
			else if(m_byMainState == 12)
			{
				m_byMainState = 10;
			}
		}
		//게임 상태
		else if( m_nState == 11 )
		{
			//시간 카운트 처리
			if(m_nTimeCnt++ > 1000000000)
				m_nTimeCnt = 0;
			
			//다시 하기: 메인 메뉴로 복귀
			if(m_bReplace && m_nTimeCnt > 20)
			{
				m_bReplace = false;
				release_resource(11);
				load_resource(2, g_Context);
				stage_reset(2);
			}
			else if(!m_bReplace)
			{
				if(m_nGameState == 0)
				{
					//백버튼 처리
					if(m_bBackPressed)
					{
						m_bBackPressed = false;
						// The pause start and the current state are saved so state 7 can restore
						// the state and account for the paused span.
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
							// Picks one unmoved piece per tick. Taking the modulo by the count
							// still unmoved keeps the index inside the front of the list, since
							// each moved piece is appended at the back. With 12 pieces, tick 0
							// uses sortArray[0] % 12 and tick 1 uses % 11. The loop guard keeps
							// the divisor at one or more.
							int temp = m_sortArray[m_nStartShakingIdx] % (m_nPlayMaxPisCnt - m_nStartShakingIdx);
							
							sprite temp2 = m_SpriteList.remove(temp);
							
							m_nStartShakingIdx++;
							
							m_pisSprite[temp2.idx].moveTo(m_pisSprite[temp2.idx].x, 715.0f, 0.6f);
							
							m_SpriteList.add(temp2);
						}
						
						if(m_bShaking)
						{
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
								if( m_SpriteList.get(i).alpha > 5 )
								{
									return;
								}
							}
							
							//애니메이션 종료 세팅 
							m_nGameState = 1;
							for( int i = 0; i < m_nPlayMaxPisCnt ; i++ )
							{
								// Final layout uses x = sortArray[i] * 130 + 60, so slot 2 sits at
								// x 320 on row y 715.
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
						JigsawGalaxyFree.g_PauseTime = 0;
						JigsawGalaxyFree.g_PauseStart = 0;
					}
				}
				else if(m_nGameState == 2)
				{
					if( JigsawGalaxyFree.g_PauseTime > 0 )
					{
						// Time the activity spent paused is reported through g_PauseTime. Moving
						// the start forward by that amount drops it from the elapsed time, and the
						// shared value is cleared so it is applied once.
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
						snd_play(m_sndbuf[7]);
						m_nAlarmTime = m_nTmpAlarmTime;
						if(m_nAlarmTime == 60000)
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
						
						m_timeSprite.moveTo(m_timeSprite.x, m_timeSprite.y + 214, 0.5f);
						m_nAlarmCnt = 0;
					}
					
					if(!m_timeSprite.bMove && m_timeSprite.y > 0)
					{
						// The time banner stays down for 20 idle ticks, then slides back up by the
						// same 214.
						if(++m_nAlarmCnt == 20)
						{
							m_timeSprite.moveTo(m_timeSprite.x, m_timeSprite.y - 214, 0.5f);
						}
					}
					
					//움직이는 조각 있을 시 리턴
					for( int i = 0; i < m_nPlayMaxPisCnt ; i++ )
					{						
						// The puzzle ends only when every piece is idle and in state 1. Any other
						// piece keeps the game running.
						if(m_pisSprite[i].bMove || m_pisSprite[i].state != 1)
						{						
							return;
						}

					}
					
					//위아래 스킨 이미지 내리기(end 연출)
					m_UpSkinSprite.moveTo(0, -80.0f, 0.6f);
					m_DownSkinSprite.moveTo(0, 800.0f, 0.6f);
					m_nGameState = 10;
					
					//끝나는 시간 기록
					m_nPlayTime = (int) (System.currentTimeMillis() - m_lStartTime - m_lPauseTime);
					// Best times exist only for pictures 0 to 23, matching the 24-entry array, and
					// other indices are not stored. An entry of 0 means no record yet, so the
					// first finish always sets it.
					if(m_nSelPicture >= 0 && m_nSelPicture < 24 )
					{
						if(m_nGameTime[m_nSelPicture ] == 0 || m_nGameTime[m_nSelPicture ] > m_nPlayTime)
							m_nGameTime[m_nSelPicture ] = m_nPlayTime;
						save_gameInfo();
					}
					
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
						// Adds the span spent in the pause screen to the total excluded from play
						// time.
						m_lPauseTime = m_lPauseTime + (System.currentTimeMillis() - m_lPauseStart);
						m_lPauseStart = 0;
					}
				}
				//게임 종료 다이얼로그 뛰웠을 때 배경 어둡게 할 경우
				else if(m_nGameState == 6)
				{
					if(m_bBackPressed)
					{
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
						m_nGameState = m_nOldGameState;
						if(m_nGameState == 2)
						{
							// Paused time is added only when returning to state 2. Earlier states
							// have not started the play timer yet.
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
						// The bottom skin bitmap is recycled and replaced. The new sprite starts
						// at H_REAL and slides up 172.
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
						snd_mediaPlay(R.raw.s3, false);
						m_nGameState = 15;
						// Restarts the counter on entering state 15.
						m_nTimeCnt = 0;
					}
				}
				else if(m_nGameState == 16)
				{
					if(!m_UpSkinSprite.bMove)
					{
						m_nGameState = 17;
					}
				}
				//결과 화면에서 리턴 버튼을 눌렀을 때
				else if(m_nGameState == 17)
				{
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

	
}
