package com.evvolia.jigsawgoo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
    public static int m_nGameTime[]=new int[24];
    public static byte[] m_byPisCount=new byte[24];
    public static byte[] m_byPisFlag=new byte[24];
    
    public static int W_LCD =0;
	public static int H_LCD=0;
	public static int m_sx=0;
	public static int m_sy=0;
	public static int m_cx=0;
	public static int m_cy=0;
	public static int H_REAL=0;

	public static int m_nState=-1;
	
	public static long m_lTime=0;
	
	public static boolean m_bCall=false;
	public static boolean m_bCaReleaseFlag=false;
	
	public static boolean m_bCapure=true;
	
	static Context g_Context = null;
    static JigsawGalaxyFree g_Jigsaw;
	public static boolean m_Run = false;
	public static SurfaceHolder m_holder = null;
	   /** The thread that actually draws the animation */
    private static Thread m_thread = null;

	ArrayList<sprite> m_SpriteList=new ArrayList<sprite>();

	public Paint  m_OtherPaint;
	
	public float      W_SCALE;
	public float      H_SCALE;
	public float	   m_fTouchX;
	public float	   m_fTouchY;
	
	public int		   m_nTimeCnt;	//애니메이션을 위한 카운드
	public int		   m_nAniTimeCnt;	//애니메이션을 위한 카운드

	public boolean	   m_bTitleSound;
	public Paint	   m_Paint;
	public boolean	   m_bLogoView;
	
	
	public boolean	   m_bMoreClick;
	public boolean	   m_bMoreActivity;
	public boolean	   m_bCarActivity;
	public boolean	   m_bGalleryActivity;
	
	boolean	m_bReplace=false;
	
	public int[]	   m_nWheelAngle;
	public byte		   m_bRoundWheelStart;
	
	public boolean	   m_bDestory;
	
	public boolean	   m_bFirstTitle;

	public  int		   SOUND_BTN_Y;

	public byte		   m_byMainState;
	public int		   m_nSelPicture;
	public int		   m_nSelPicture_prev;
	public int		   m_nAlpha;
	
	public byte		   m_bySoundOn;
	public byte		   m_byVibOn;
	
	public boolean	   m_bYesClick;
	public boolean	   m_bNoClick;
	
	public boolean	   m_bBackPressed;
	public boolean	   m_bStartClick;
	
	ArrayList<sprite> m_DlgList;
	
	public int			m_nMainPage;
	
	public int			m_nAlarmTime;
	
	public int			m_nTmpAlarmTime;
	
	int			m_nGameState;
	
	public void onSensorChanged(android.hardware.SensorEvent event) {
		if(m_nState==11)
		{
			// Starts shaking only when game state is 0 and no shake is running, so repeated sensor
			// events do not restart it.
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


	int[]	m_sortArray;
	boolean m_bShaking;
	int     m_nStartShakingIdx;
	boolean m_bSort;
	public boolean	   m_bYesBtnClick;
	public boolean	   m_bNoBtnClick;
	 public SoundPool    m_soundPool;
	 int[]    m_sndbuf;
	 
    @Override
    public void run() 
    {
    	Canvas c = null;
    	while(m_Run)
    	{
    		try
			{
    			m_lTime=System.currentTimeMillis();

	    		c = m_holder.lockCanvas(null);
				
				synchronized (m_holder)
				{
					// While m_bCall is set, logic and drawing are skipped but the canvas is still
					// locked and posted.
					if (!m_bCall)
					{
						touch_Proc(); 		//키 조작을 처리한다.
						timer_perform();	//타이머 인터럽트를 처리한다.
					
						doDraw(c); 			//화면다시 그리기..
					}
					 
				}
				
				m_lTime=System.currentTimeMillis()-m_lTime;

				// Keeps a frame near 20 ms; e.g. 7 ms of work sleeps 13 ms, and work over 20 ms
				// skips the sleep.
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
					m_holder.unlockCanvasAndPost(c);
				}
			} 
    	}
    }
	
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
        
        // Only one drawing thread at a time; surfaceDestroyed clears m_thread so the next
        // surfaceCreated starts a fresh one.
        if(m_thread==null)
        {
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
		m_Run = false;
		boolean retry = true;
		// Must not return until the thread has ended, since the surface cannot be touched
		// afterwards; interrupts just retry the join.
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
		m_thread = null;
    }
    
    /**
     * Stores the new size first because init_xy reads it back from g_Jigsaw to recompute scales
     * and screen bounds.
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
    int m_touchFlag=0;
    public boolean onTouchEvent(MotionEvent event) 
    {
    	// Converts touch position into the 480x800 reference space that init_xy scales from.
    	m_fTouchX=event.getX()/W_SCALE;
    	m_fTouchY=event.getY()/H_SCALE;
    	
    	switch(event.getAction())
        {
	        
	        case MotionEvent.ACTION_DOWN:
	        	// Flag values: 1 down, 2 move, 3 up.
	        	m_touchFlag=1;
	        	break;
	        case MotionEvent.ACTION_UP:
	        	m_touchFlag=3;
	        	break;
	        
	        case MotionEvent.ACTION_MOVE:
	        	// A move only sets 2 when no touch is pending, so an unprocessed down or up is not
	        	// overwritten.
	        	if(m_touchFlag==0)
	        	{
		        	m_touchFlag=2;
	        	}
	        	break;	
	        	
	        default:
	        	break;
        }
		return true;
	}
    
    public void initialize()
    {
		m_nState=-1;
		
		
		m_nTimeCnt=0;
		
		m_touchFlag=0;
		
		m_lTime=0;
		m_bTitleSound=false;
		
		m_nMainPage=0;
		
		 m_bCall=false;
		m_bDestory=false;
		m_bLogoView=false;
		
		m_bFirstTitle=true;
		
		for(int i=0;i<24;i++)
		{
			m_nGameTime[i]=0;
		}
		
		// Piece count level by picture index: 0-5 get 0, 6-11 get 1, 12-23 get 2.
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
		Random rand=new Random(System.currentTimeMillis());
		for(int i=0;i<24;i++)
		{
			// nextInt()%4 lies in -3..3, so abs gives 0..3.
			m_byPisFlag[i]=(byte)Math.abs((rand.nextInt()%4));
		}
		
		m_bySoundOn=1;
		m_byVibOn=1;
		
		m_SpriteList.clear();
		
		// m_DlgList and m_nWheelAngle (at least 14 entries) must already exist; they are not
		// created here.
		m_DlgList.clear();
		
		m_Paint=new Paint();
		m_Paint.setTextSize(15);	
		m_Paint.setAntiAlias(true);
		m_Paint.setColor(Color.argb(255,255, 255, 255));
		
		m_OtherPaint=new Paint();
		
		for(int i=0;i<14;i++)
		{
			m_nWheelAngle[i]=0;
		}
		m_sndbuf=new int[8];
		 // At most two sounds play at once.
		 m_soundPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
		 
		 m_sndbuf[0] = m_soundPool.load(getContext(), R.raw.s4, 1);
		 m_sndbuf[1] = m_soundPool.load(getContext(), R.raw.s5, 1);
		 m_sndbuf[2] = m_soundPool.load(getContext(), R.raw.s6, 1);
		 m_sndbuf[3] = m_soundPool.load(getContext(), R.raw.s7, 1);
		 m_sndbuf[4] = m_soundPool.load(getContext(), R.raw.s8, 1);	
		 m_sndbuf[5] = m_soundPool.load(getContext(), R.raw.s9, 1);	 
		 m_sndbuf[6] = m_soundPool.load(getContext(), R.raw.s10, 1);	 
		 m_sndbuf[7] = m_soundPool.load(getContext(), R.raw.s11, 1);	
		 
		 // Runs last so saved sound and vibration settings replace the defaults of 1 set above.
		 load_gameInfo();
    }
    
    public void init_xy()
    {
    		W_LCD=(int)g_Jigsaw.screenwidth;
    		
    		H_LCD=(int)g_Jigsaw.screenheight;
    		
    		// Everything is laid out in a 480x800 reference space; e.g. a 720x1280 screen gives
    		// W_SCALE 1.5 and H_SCALE 1.6.
    		W_SCALE=g_Jigsaw.screenwidth/480.0f;
    		
    		H_SCALE=g_Jigsaw.screenheight/800.0f;
    		
    		m_sy=0;
    		m_sx=0;
    		
    		// Centre of the 480x800 reference space.
    		m_cx=240;
    		
    		m_cy=400;
    		
    		H_REAL=800;
    }
    
    
	/**
	 * Save layout: byte 0 sound, byte 1 vibration, then 24 big-endian ints at 2+4*i; index 23
	 * fills bytes 94..97.
	 */
	void load_gameInfo()
	{
		//파일입출력을 위한 클래스를 생성한다.
		FileInputStream fis = null;
		
		//파일로 부터 데이터 값을 받기 위한변수		
		byte[] bt = new byte[199];
		
		try
		{
			fis = g_Context.openFileInput("mobi_Jigsaw.sav");
			
			// A short read leaves the rest of bt zero, so those times load as 0.
			fis.read(bt);
			
			m_bySoundOn=bt[0];
			m_byVibOn=bt[1];

			for( int i=0; i<24; i++)
			{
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
	
	
	void save_gameInfo()
	{
		//파일입출력을 위한 클래스
		FileOutputStream fos = null;
		
		//파일에 저장할 데이터		
		byte[] bt = new byte[198];
		
		bt[0]=m_bySoundOn;
		bt[1]=m_byVibOn;

		
		for( int i=0; i<24; i++)
		{
			System.arraycopy(con_tobyte(m_nGameTime[i]),0,bt,i*4+2,4);
		}
		
		
		try
		{
			//파일을 연다.
			fos = g_Context.openFileOutput("mobi_Jigsaw.sav", Context.MODE_PRIVATE);
			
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
	
	static final int con_makeint( byte b0, byte b1, byte b2, byte b3 )
	{
		// Masking stops sign extension; byte -1 must become 255, not -1.
		int n0 = b0 & 0xff;
		int n1 = b1 & 0xff;
		int n2 = b2 & 0xff;
		int n3 = b3 & 0xff;
		// E.g. bytes 0,0,0xEA,0x60 give 60000.
		return n0 << 24 | n1 << 16 | n2 << 8 | n3;
	}
	
	/**
	 * Inverse of con_makeint; 60000 becomes {0,0,0xEA,0x60}.
	 */
	static final byte[] con_tobyte( int val )
	{
		byte[] b = { (byte) ((val & 0xff000000) >>> 24),
					(byte) ((val & 0x00ff0000) >>> 16),
					(byte) ((val & 0x0000ff00) >>> 8),
					(byte) (val & 0x000000ff) };
		return b;
	}
	
	
	public void stage_reset(int nStage)
	{
		m_nState=nStage;
		m_nTimeCnt=0;
		m_nAlpha=0;
		m_bLogoView=false;
		m_bBackPressed=false;
		m_bStartClick=false;
		
		m_bCapure=true;
		m_touchFlag=0;
		
		m_bMoreActivity=false;
		m_bCarActivity=false;
		m_bGalleryActivity=false;
		m_bReplace=false;
		if(m_nState==1)
		{
			// Wheel start step is 0 on the first title visit and 3 afterwards.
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
		else if(m_nState==2)
		{
			m_nSelPicture=-1;
			m_nSelPicture_prev=-1;
			m_byMainState=0;
			
			SOUND_BTN_Y=86;
			
			m_bYesClick=false;
			m_bNoClick=false;
			
			m_bMoreClick=false;

			m_nAniTimeCnt=0;
		}
		else if(nStage==11)
		{
			m_bCaReleaseFlag=false;
			pis_shuffle(m_sortArray);
			m_nGameState=0;
			m_bShaking=false;
			m_bSort=false;
			m_nStartShakingIdx=0;
			// Both alarm values start equal at each stage 11 reset.
			m_nAlarmTime=60000;
			m_nTmpAlarmTime=60000;
			
			SOUND_BTN_Y=2;
			
			m_bYesBtnClick=false;
			m_bNoBtnClick=false;
			
		}
	}

}
