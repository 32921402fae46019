package com.evvolia.jigsawgoo;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.Random;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
        /***************************************************
                       게임 상태 및 변수
         ****************************************************/
        public static int[]     m_nGameTime = new int[24];
        /**
         * Indexes the first dimension of CPicInfo.LOC_PIS_INFO for each picture; entry 0 is used
         * for captured pictures.
         */
        public static byte[]    m_byPisCount = new byte[24];
        /**
         * Global draw offset added by the drawing helpers.
         */
        public static int       m_sx = 0;
        public static int       m_sy = 0;
        public static String    m_strCaPicture = null;
        public static Bitmap    m_JS_CaPictureImg = null;
        public static boolean   m_bCaReleaseFlag = false;
        public static boolean   m_bCapure = true;
        public static boolean   m_bCapureFlag = false;
        static JigsawGalaxyFree g_Jigsaw = null;

        public int              m_nSelPicture;         // 선택된 퍼즐 사진    
        public int              m_nSelPicture_prev;    //전에 선택된 퍼즐사진

        public byte             m_byVibOn;

        public Bitmap           m_JS_NumberImg;  // 게임중 숫자 이미지
        
        public int            m_nPlayTime;

        sprite                  m_pisSprite[];
      
        int      m_nSelPisIdx;           //  선택된 퍼즐 조각인덱스
        int       m_nPlayMaxPisCnt;    // 조각의 총개수 

        int[]    m_sndbuf;

        public Vibrator m_Vibrator;

        public Paint m_Paint;

        public int frames_;
        public float accumDt_;
        public float frameRate_;
        public long lastUpdate_;
        public float dt;
        public boolean nextDeltaTimeZero_;

        /***************************************************
        *                             선택된 조각이 CPicInfo.LOC_PIS_INFO의 정답 위치에서 20 이내에 있는지 검사한다.
        *                              맞으면 그 위치로 이동시키고, 아니면 틀린 상태로 둔다.
        ****************************************************/
       public void goLocation()
       {
               int find = -1;

               for(int i =0;i<m_nPlayMaxPisCnt;i++)
               {
               	if(m_bCapureFlag)
               	{
               		// Captured pictures always use layout entry m_byPisCount[0]; built-in pictures
               		// use the entry of m_nSelPicture. The tolerance is under 20 px on each axis,
               		// so a piece at (105,212) matches a slot at (100,200).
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

               // The piece counts as placed only if the first slot within range is its own slot. A
               // drop near another piece's slot marks it wrong (state 2).
               if(find == m_nSelPisIdx)
               {  
            	   
                   m_pisSprite[m_nSelPisIdx].state = 1;
                   if(m_bCapureFlag)
                   {
                	   // moveTo with 0.1 gives flame 2.5, so spriteAnimation snaps the piece onto
                	   // the slot on its third step.
                	   m_pisSprite[m_nSelPisIdx].moveTo(CPicInfo.LOC_PIS_INFO[m_byPisCount[0]][find][0], CPicInfo.LOC_PIS_INFO[m_byPisCount[0]][find][1], 0.1f);
                   }
                   else
                   {
                	   m_pisSprite[m_nSelPisIdx].moveTo(CPicInfo.LOC_PIS_INFO[m_byPisCount[m_nSelPicture]][find][0], CPicInfo.LOC_PIS_INFO[m_byPisCount[m_nSelPicture]][find][1], 0.1f);                	   
                   }
                   if(m_byVibOn == 1)
                       m_Vibrator.vibrate(100);
                   snd_play(m_sndbuf[6]);
               }
               else{
                   m_pisSprite[m_nSelPisIdx].state = 2;
               }
       
       }

        /***************************************************
        *                               버퍼에 요구한 수 만치의 난수를 생성한다. 
        ****************************************************/
       public void pis_shuffle(int[] p_pis)
       {   	   
           // Fills p_pis with a random permutation of 0..m_nPlayMaxPisCnt-1; p_pis must hold at
           // least that many entries.
           int[] tmp = new int[m_nPlayMaxPisCnt];
           Random rand = new Random(System.currentTimeMillis());

           for(int i =0;i<tmp.length;i++)
           {
               tmp[i] = i;
           }

           for(int i =0;i<tmp.length;i++)
           {
               // Picks one of the remaining values, then shifts the rest down to remove it, so no
               // value is used twice.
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
               // With zero pieces the loop never runs and the puzzle counts as solved.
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
       
       
       private void dlg_num_view(Canvas canvas,sprite sp)
       {
	   int nMinute = 0;
	   int nSecond = 0;
	   
	   if(m_nSelPicture >=0 && m_nSelPicture <48)
	   {
		   // m_nGameTime is in milliseconds; 125000 ms shows as 02:05. A negative selection, such
		   // as -1 after starting the camera, shows 00:00.
		   nMinute = m_nGameTime[m_nSelPicture] / 60000;
		   nSecond = (m_nGameTime[m_nSelPicture] % 60000) / 1000;
	   }
	   
	   int n10 = nMinute / 10;
	   int n1 = nMinute % 10;
	   
	   // The digit strip holds 9x12 glyphs side by side, so digit n starts at x = n*9. The seconds
	   // are shifted by 8 extra pixels for the separator.
	   drawImage(canvas,sp.bm,n10*9,0,9,12, sp.x, sp.y);
	   drawImage(canvas,sp.bm,n1*9,0,9,12, sp.x + 9, sp.y);
	   
	   n10 = nSecond / 10;
	   n1 = nSecond % 10;
	   
	   drawImage(canvas,sp.bm,n10*9,0,9,12, sp.x + 18 + 8, sp.y);
	   drawImage(canvas,sp.bm,n1*9,0,9,12, sp.x + 27 +8, sp.y);   	   
       }

       private void game_num_view(Canvas canvas)
       {
    	   int nMinute = m_nPlayTime / 60000;
    	   int nSecond = (m_nPlayTime % 60000) / 1000;   	   
    	   
    	   int n10 = nMinute / 10;
    	   int n1 = nMinute % 10;
    	   
    	   // Same layout as the dialog timer but with 26x30 glyphs at fixed screen positions.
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
           File file = new File(filename);
           return file.exists();
       }
       
       /***************************************************
       *                      Camera Call
       ****************************************************/
       public void startCameraActivity()
       {
       	   // m_bCapure blocks a second launch until loadImageProc fails and sets it back to true.
       	   if( m_bCapure)
           {
           	if( m_bCapure == true)
           		m_bCapure = false;
               // -1 marks that no built-in picture is selected while a captured one is in use.
               m_nSelPicture =  -1;
               m_nSelPicture_prev = -1;
               Intent intent = new Intent(g_Jigsaw, CameraCapture.class);
           	// Request code 1004 identifies this request in the activity's result callback.
           	g_Jigsaw.startActivityForResult(intent, 1004);
           }
       }
       
       /***************************************************
       *                      Camera Process 
       ****************************************************/
	public void cameraProc()
       {
		Bitmap bit = null;
        	Bitmap bitCap = null;
        	BitmapFactory.Options options = new BitmapFactory.Options();
        	Matrix matrix = new Matrix();   
        	try 
        	{
        	        // The first decode uses 1/4 sampling. Any exception leads to one retry at 1/8
        	        // after freeing bitmaps, requesting GC and pausing briefly.
        	        options.inSampleSize = 4;
        	        bit = BitmapFactory.decodeFile(m_strCaPicture, options);
        	        matrix.postScale( 640/bit.getWidth(), 480/bit.getHeight());               
        	        bitCap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        	        bit.recycle();   
        	} 
        	catch ( Exception oom ) 
        	{
        	        if (bit != null) {
        	                bit.recycle();
        	        }
                    
                if( bitCap != null )
                            bitCap.recycle();
                    bitCap = null;
        	        
        	      System.gc();
        	      try
        	      {
        		Thread.sleep(20);
        	     
        	        // 메모리가 부족하면 더 작게 줄여서 다시 읽는다.
        	        options.inSampleSize = 8;
        	        bit = BitmapFactory.decodeFile(m_strCaPicture, options);
        	        matrix.postScale( 640/bit.getWidth(), 480/bit.getHeight());               
        	        bitCap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        	        bit.recycle();
        	      }
        	      catch ( Exception e ) 
        	      {
        	      }
        	}
        	// The stored picture is always 480x640 portrait.
        	if(bitCap.getWidth() == 480 && bitCap.getHeight() == 640)
        	        m_JS_CaPictureImg = bitCap;
        	else
        	{
	                m_JS_CaPictureImg = Bitmap.createScaledBitmap(bitCap, 480, 640, false);
	                bitCap.recycle();
        	}
    	    
        	// The temporary capture file is removed once it has been decoded.
        	File file = new File(m_strCaPicture);
            if (file.exists()) {   
                file.delete();
            }
            
        	// Signals that a new m_JS_CaPictureImg is ready.
        	m_bCaReleaseFlag =true;      	
	}
	
	/***************************************************
	 *                      Load Image Process
	 ****************************************************/
	public void loadImageProc(Intent data)
	{
	    Bitmap bit = null;
	    Bitmap bitCap = null;
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    String path;
	    Uri uri; 
	    try 
	    {
	            options.inSampleSize = 4;                   
	            uri = data.getData();
	            path = getPath(uri);
	            bit = BitmapFactory.decodeFile(path, options);
	            
	            // Gallery images are stretched straight to 480x640 regardless of their aspect
	            // ratio.
	            bitCap = Bitmap.createScaledBitmap(bit, 480, 640,true);
	            bit.recycle();
	            bit = null;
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
	            
	            	// If the retry also fails, no picture is kept and capturing is allowed again.
	            	m_JS_CaPictureImg = null;
			    	m_bCapure = true;
	            }
	    }                               
	}
	
	public String getPath(Uri uri) 
	{
	        String[] projection = { MediaStore.Images.Media.DATA };
	        // managedQuery ties the cursor to the activity's lifecycle. The file path is read from
	        // the first row's DATA column.
	        Cursor cursor = g_Jigsaw.managedQuery(uri, projection, null, null, null);
	        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();
	        return cursor.getString(column_index);
	}       

       /***************************************************
       *                      이미지를 캔버스를 회전해서 그려준다..
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, int srcx, int srcy,int w,int h, int angle)
       {
           if (img == null)
               return;
           // Every draw helper except the clipped one adds the global screen offset m_sx/m_sy.
           int x = srcx+m_sx;
           int y = srcy+m_sy;
           canvas.save();
           // Rotation is about the centre of the w x h box at the offset position.
           canvas.rotate(angle, x+(w/2)+1, y+(h/2)+1);
           canvas.drawBitmap(img, (float)x, (float)y, null);
           canvas.restore();
       }

       /***************************************************
       *                      이미지를 (x,y) 좌표에 그려준다.
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, float x, float y, int anchor)
       {
           if (img == null)
               return;

           drawImage(canvas,img,x,y,anchor,null);


       }

       // anchor: 1 왼쪽 위, 2 오른쪽 위, 3 왼쪽 아래, 4 오른쪽 아래, 그 외 가운데
       private void drawImage(Canvas canvas, Bitmap img, float x, float y, int anchor,Paint paint)
       {
           if (img == null)
               return;

           float name_x = x+m_sx;
           float name_y = y+m_sy;

               // Anchors: 1 is top-left, 2 top-right, 3 bottom-left, 4 bottom-right; any other
               // value centres the image on (x,y).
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

           canvas.drawBitmap(img, (float)name_x, (float)name_y, paint);
       }

       /***************************************************
       *                      이미지를 (srcx,srcy) 시작으로 w,h 크기 만큼 (x,y)좌표에 그려준다. 
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, int srcx, int srcy,int w, int h, float x, float y)
       {
           if(img == null)
              return ;

           int disp_x = (int)x ;
           int disp_y = (int)y ;

           Rect r1 = new Rect(srcx,srcy, srcx + w, srcy + h);
           // Copies the w x h region starting at (srcx,srcy) to (x,y) without scaling.
           Rect r2 = new Rect((int)disp_x + m_sx, (int)disp_y+m_sy, (int)disp_x + w + m_sx, (int)disp_y + h + m_sy);

           canvas.drawBitmap(img, r1,r2, null);
       }

       /***************************************************
       *                         이미지를 x,y울 시작좌표로 w,h 크기만큼 dstw, dsth를 기준으로 잘라서 그려준다.
       ****************************************************/
       private void drawImage(Canvas canvas, Bitmap img, float x, float y, int anchor,Paint paint,float dstx,float dsty,float dstw,float dsth)
       {
           if (img == null)
               return;

           int w,h;
           w = img.getWidth();
           h = img.getHeight();

           // dstx/dsty is the clip's top-left corner and dstw/dsth its right and bottom edges, all
           // in absolute coordinates. Images fully outside are skipped.
           if(x + w <= dstx || y + h <= dsty)
               return ;

           if(x >= dstw || y >= dsth)
               return ;

           int srcX,srcY;
           srcX = srcY = 0;
           int dstX,dstY;
           dstX = dstY = 0;
           int srcW,srcH;
           srcW = w;
           srcH = h;

           if(x <= dstx)
           {
               // Cuts off the part left of the clip. For example, a 100 px wide image at x=-30
               // with dstx=0 draws source columns 30..99 at dstx.
               srcX = (int)(dstx-x);
               srcW -= srcX ;
           }
           else
           {
               srcW = (int)(dstw - x);
               dstX = (int)(x-dstx);
           }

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

           float name_x = x;
           float name_y = y;

           float w = img.getWidth()*scale;
           float h = img.getHeight()*scale;

           Rect r1 = new Rect(0,0,img.getWidth(), img.getHeight());
           // The image is scaled by scale and centred on (x,y); 0 collapses it to nothing.
           Rect r2 = new Rect((int)(name_x-(w/2))+m_sx, (int)(name_y-(h/2))+m_sy, (int)(name_x+(w/2))+m_sx, (int)(name_y+(h/2))+m_sy);

           canvas.drawBitmap(img, r1,r2, paint);
       }


       /***************************************************
       *                      입력된 메인이미지와 색상정보를 가진 이미지를 입력받아 조각 버퍼를 만들어 반환하는 함수 
       ****************************************************/
       private Bitmap[] makePieceFrameBuffer( Bitmap p_imgMain , Bitmap p_imgMap,int p_sx , int p_sy, int p_row, int p_col )
       {
           if( p_imgMap == null )
               return null;

           if( p_imgMain == null )
               return null;

           if( p_row <= 0 || p_col <= 0 )
                   return null;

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
           // The main image must cover the whole map starting from (p_sx,p_sy), otherwise null is
           // returned. This keeps clrImg reads in range.
           if( (wImgMain - p_sx) < wImgMap || (hImgMain - p_sy) < hImgMap )
                   return null;

           Bitmap[] imgReturn = null;
           int x, y;

           // 조각 이미지의 크기를 계산한다.
           int wTile = wImgMap / p_col;
           int hTile = hImgMap / p_row;
           // The piece bitmap is twice the cell size so tabs reaching up to half a cell into
           // neighbouring cells still fit. For example, a 400x300 map with 4 columns and 3 rows
           // gives 100x100 cells, 200x200 piece bitmaps, and a first centre at (50,50).
           int wTileImg = wTile * 2;
           int hTileImg = hTile * 2;

           // 이미지 정보를 저장할 버퍼를 만든다.
           int[] clrMap = new int[ wImgMap * hImgMap ];
           int[] clrImg = new int[ wImgMain * hImgMain ];

           p_imgMain.getPixels( clrImg, 0, wImgMain, 0, 0, wImgMain, hImgMain );
           p_imgMap.getPixels( clrMap, 0, wImgMap, 0, 0, wImgMap, hImgMap );

           int ColorFind;
           int[] colors = new int[ wTileImg * hTileImg ];
           imgReturn = new Bitmap[ p_row * p_col ];

           for( i = 0; i < p_row; i++)
           {
                   // Each piece is defined by the colour of the map pixel at the centre of its
                   // grid cell. Only map pixels of that same colour are copied from the main
                   // image, so the tabs and blanks follow the map's colour regions.
                   y = ( hTile * i ) + ( hTile / 2 );

                   for( j = 0; j < p_col; j++)
                   {
                           x = ( wTile * j ) + ( wTile / 2 );
                           // 조각 중심의 색상과 같은 색의 픽셀만 조각에 포함한다.
                           ColorFind = clrMap [ ( y * wImgMap ) + x ];
                           for( a = -(hTileImg/2); a < hTileImg -(hTileImg/2) ; a++ )
                           {
                                   int yMap = y + a;
                                   int yBuffer = a + (hTileImg/2);
                                   int yImage = p_sy + yMap;

                                   for( b = -(wTileImg/2); b < wTileImg -(wTileImg/2) ; b++ )
                                   {
                                           int xMap = x + b;
                                           int xBuffer = b + (wTileImg/2);
                                           int xImage = p_sx + xMap;

                                           int idx = ( yBuffer * wTileImg ) + xBuffer;

                                           if( idx < 0 )
                                                   idx = 0;
                                           if( idx >= (colors.length) )
                                                   idx = colors.length - 1;

                                           // Every entry is reset to transparent before it can be
                                           // filled, so the one colors buffer can be reused for
                                           // each piece.
                                           colors[ idx ] = 0x00000000;

                                           if( xMap >= 0 && xMap < wImgMap &&
                                                   yMap >= 0 && yMap < hImgMap )
                                           {
                                                   int colorPixel = clrMap[ ( yMap * wImgMap ) + xMap ];

                                                   if (colorPixel == ColorFind)
                                                   {
                                                           // Alpha is forced opaque so matched pixels show even
                                                           // if the main image has transparency.
                                                           colors[ idx ] = 0xFF000000 | clrImg[ (yImage * wImgMain) + xImage ];
                                                   }
                                           }
                                   }
                           }
                           // Pieces are stored row-major, index = row * p_col + column.
                           int idx= (i * p_col) + j;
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
           int iRed, iGreen, iBlue, iAlpah,iDebugY;

           iAlpah   =255;
           iRed     =255;
           iGreen   =255;
           iBlue    =255;

           iDebugY     =  15;

           m_Paint.setColor(Color.argb(iAlpah, iRed, iGreen, iBlue));

               ++frames_;
               accumDt_ += dt;
               // The frame rate is averaged over windows longer than 0.1 seconds.
               if (accumDt_ > 0.1)
               {
                       frameRate_ = frames_ / accumDt_;
                       frames_ = 0;
                       accumDt_ = 0;
               }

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
           long now = System.currentTimeMillis();

           if (nextDeltaTimeZero_)
           {
               // nextDeltaTimeZero_ makes the next frame report no elapsed time, then clears
               // itself.
               dt = 0;
               nextDeltaTimeZero_ = false;
           }
           else
           {
               // Seconds since the previous call; 40 ms apart gives 0.04.
               dt = (now - lastUpdate_) / 1000f;
               // Clamped so a clock moved backwards never gives a negative step.
               dt = Math.max(0, dt);
           }

           lastUpdate_ = now;
       }

        /***************************************************
                     CLASS sprite         조각의 좌표,이미지, 이동상태를 저장한다.
        ****************************************************/
       class sprite
       {
               Bitmap bm;
             
               float x;
               float y;
               int w;
               int h;
              
               float dstX;
               float dstY;
               
               float flame;
               float nCnt;
               
               float moveX;
               float moveY;
               
               float ox;
               float oy;
              
               boolean bMove;
              
               /**
                * 0 is idle, 1 placed on its slot, 2 dropped in a wrong place, as set by
                * goLocation.
                */
               int state;
               int idx;
               int alpha;
              
               protected sprite(int res ,int i)
               {
            	       Bitmap bitRes = BitmapFactory.decodeResource(MainView.this.getContext().getResources(), res);
            	       // The decoded resource is copied to an immutable ARGB_8888 bitmap and the
            	       // original is recycled.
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
            	   // Keeps the given bitmap itself; no copy is made.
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
              
               public void setPosition(float newX,float newY)
               {
                       x=newX;
                       y=newY;
              
               }
              
               public void moveTo(float newX,float newY, float fTime)
               {
                       dstX = newX;
                       dstY = newY;
                       // Steps are counted at 25 per time unit; moveTo(…, 1f) gives 25 steps, so a
                       // 50 px move advances 2 px per step.
                       flame = 25*fTime;
                       this.bMove = true;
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
                       	// Position is recomputed from the start point times the step count rather
                       	// than accumulated, and the final step snaps exactly to dstX/dstY.
                       	x = ox+(moveX*nCnt);
                       	y = oy+(moveY*nCnt);

                       	if(flame <= nCnt)
                       	{
                       		nCnt = 0;                       		
                       		bMove = false;
                       		x = dstX;
                       		y = dstY;
                       		// -10000 marks "no target" again once the move ends.
                       		dstX = -10000;
                       		dstY = -10000;
                       	}
                       }
               }

       }

}
