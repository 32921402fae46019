/*
 * Holds fixed tables for the puzzle: a picture count, byte codes for piece layouts, lists of
 * coordinate pairs for each layout, and a bracketed title plus painter for each picture.
 * LOC_PIS_INFO is indexed by layout group, then piece index, then 0 for x or 1 for y. PICTURE_INFO
 * is indexed by picture number, with title at 0 and painter at 1, and its rows are numbered 0 to
 * 17 in hexadecimal in the trailing comments. The two tables are independent; code elsewhere picks
 * a row from each.
 */
package com.evvolia.jigsawgoo;

class CPicInfo {
	
	/**
	 * This count matches the 24 rows of PICTURE_INFO, so valid picture indexes run from 0 to 23.
	 */
	final static int PICTURE_CNT = 24;
	
	
	/**
	 * LOC_PIS_INFO has three groups, so only flags 0 to 2 select coordinates from it.
	 */
	static final byte PIS_FLAG_0 = 0x00;
	static final byte PIS_FLAG_1 = 0x01;
	static final byte PIS_FLAG_2 = 0x02;
	static final byte PIS_FLAG_3 = 0x03;
	
	/**
	 * These piece-count codes share the values 0 to 3 with the flags above. PIS_20 lines up with
	 * group 0 (20 pairs), PIS_48 with group 1 (48 pairs) and PIS_80 with group 2 (80 pairs).
	 */
	static final byte PIS_20 = 0x00;			//20 조각 
	static final byte PIS_48 = 0x01;			//48 조각 
	static final byte PIS_80 = 0x02;			//80 조각 
	/**
	 * No coordinate group holds value 3, so this code cannot index LOC_PIS_INFO.
	 */
	static final byte PIS_0 = 0x03;				//0~80 점멸조각 
	
	
	/**
	 * Each group is a row-major grid with equal steps in x and y. Group 0 has 4 columns by 5 rows
	 * with steps of 108 from (78, 129). Group 1 has 6 by 8 with steps of 72 from (60, 93). Group 2
	 * has 8 by 10 with steps of 54 from (51, 102). In every group the columns multiplied by the
	 * step give 432. For example, piece 9 of group 1 is row 9/6 = 1, column 9%6 = 3, giving (60 +
	 * 3*72, 93 + 72) = (276, 165).
	 */
	static final float LOC_PIS_INFO [][][] = 
	{
		//pis_flag == 0  
		{
			{78, 129}, {186, 129}, {294, 129}, {402, 129},
			{78, 237}, {186, 237}, {294, 237}, {402, 237},
			{78, 345}, {186, 345}, {294, 345}, {402, 345},
			{78, 453}, {186, 453}, {294, 453}, {402, 453},
			{78, 561}, {186, 561}, {294, 561}, {402, 561},
		},
		
		//pis_flag == 1, 48 조각 
		{
			{60,93}, {132,93}, {204,93}, {276,93}, {348,93}, {420,93},  
			{60,165}, {132,165}, {204,165}, {276,165}, {348,165}, {420,165},  
			{60,237}, {132,237}, {204,237}, {276,237}, {348,237}, {420,237},  
			{60,309}, {132,309}, {204,309}, {276,309}, {348,309}, {420,309},  
			{60,381}, {132,381}, {204,381}, {276,381}, {348,381}, {420,381},  
			{60,453}, {132,453}, {204,453}, {276,453}, {348,453}, {420,453},  
			{60,525}, {132,525}, {204,525}, {276,525}, {348,525}, {420,525},  
			{60,597}, {132,597}, {204,597}, {276,597}, {348,597}, {420,597},  
		},
		
		//pis_flag == 2, 80 조각  
		{
			{51,102}, {105,102}, {159,102}, {213,102}, {267,102}, {321,102}, {375,102}, {429,102},
			{51,156}, {105,156}, {159,156}, {213,156}, {267,156}, {321,156}, {375,156}, {429,156},
			{51,210}, {105,210}, {159,210}, {213,210}, {267,210}, {321,210}, {375,210}, {429,210},
			{51,264}, {105,264}, {159,264}, {213,264}, {267,264}, {321,264}, {375,264}, {429,264},
			{51,318}, {105,318}, {159,318}, {213,318}, {267,318}, {321,318}, {375,318}, {429,318},
			{51,372}, {105,372}, {159,372}, {213,372}, {267,372}, {321,372}, {375,372}, {429,372},
			{51,426}, {105,426}, {159,426}, {213,426}, {267,426}, {321,426}, {375,426}, {429,426},
			{51,480}, {105,480}, {159,480}, {213,480}, {267,480}, {321,480}, {375,480}, {429,480},
			{51,534}, {105,534}, {159,534}, {213,534}, {267,534}, {321,534}, {375,534}, {429,534},
			{51,588}, {105,588}, {159,588}, {213,588}, {267,588}, {321,588}, {375,588}, {429,588},
		},
	};
	
	//그림 이름 및 화가 이름 (이름, 화가 순서)
	static final String PICTURE_INFO [][] = 
	{
		{"[Mona Lisa]","Leonardo di ser Piero da Vinci"},						//0
		{"[Girl With A Pearl Earring]", "Johannes Jan Vermeer"},				//1
		{"[Sunflowers]","Vincent van Gogh"},									//2
		{"[The Fife]","Edouard Manet"}, 										//3
		{"[Portrait of Jeanne Hebuterne in a|large hat]", "Amedeo Modigliani"}, 	//4
		{"[A woman with pearl ornaments]", "Jean Baptiste Camille Corot"},		//5
		{"[The Stroll]", "Claude Monet"}, 										//6
		{"[The Kiss]", "Gustav Klimt"}, 										//7
		{"[The Valpincon Bather]", "Jean Auguste Dominique Ingres"},			//8
		{"[The Love Letter]", "John William Godward"},  						//9
		{"[Two Sisters]", "Pierre-Auguste Renoir"},								//A
		{"[Chrysanthemums in vase]", "Henri Fantin-Latour"},					//B
		{"[The Reader]", "Jean Honore Fragonard"},								//C
		{"[Portrait of a woman cremated]", "Tiziano Vecellio"},					//D
		{"[Hebe]", "Charles Auguste Emile Durand"}, 							//E
		{"[White Horsehead]", "Theodore Gericault"}, 							//F
		{"[The Jester with a Lute]", "Frans Hals"}, 							//10
		{"[The Rape of Europa]", "Gustave Moreau"}, 							//11
		{"[The Target of Love]", "Francois Boucher"},							//12
		{"[Temptation of St. Mary Magdalene]", "Jacob Jordaens"},				//13
		{"[Transfiguration]", "Raffaello Sanzio"},  							//14
		{"[The Arnolfini Wedding]", "Jan van Eyck"},							//15
		{"[The Music -Agatha Calmel-]", "Antoine Auguste Ernest Hebert"}, 		//16
		{"[Suzanne bath]", "Theodore Chasseriau"},								//17
	};	
}
