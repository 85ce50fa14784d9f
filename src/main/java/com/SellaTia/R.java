package com.SellaTia;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int CorrectAnswer=0x7f050004;
        public static final int UserStatisticsColor=0x7f050006;
        public static final int WrongAnswer=0x7f050005;
        public static final int custom_theme_color=0x7f050001;
        public static final int highscore_1=0x7f050002;
        public static final int highscore_2=0x7f050003;
        public static final int normal_text_color=0x7f050000;
    }
    public static final class drawable {
        public static final int blue_snail=0x7f020000;
        public static final int btn_black9=0x7f020001;
        public static final int btn_custom=0x7f020002;
        public static final int btn_orange9=0x7f020003;
        public static final int btn_red9=0x7f020004;
        public static final int button=0x7f020005;
        public static final int button_pressed=0x7f020006;
        public static final int correct=0x7f020007;
        public static final int divider=0x7f020008;
        public static final int divider2=0x7f020009;
        public static final int heart_off=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int icon1=0x7f02000d;
        public static final int image_background=0x7f02000e;
        public static final int present=0x7f02000f;
        public static final int qm=0x7f020010;
        public static final int shake1=0x7f020011;
        public static final int shake2=0x7f020012;
        public static final int smlheartred=0x7f020013;
        public static final int trivia114=0x7f020014;
        public static final int wai=0x7f020015;
        public static final int wai_big=0x7f020016;
        public static final int whoamieng512=0x7f020017;
        public static final int wrong=0x7f020018;
    }
    public static final class id {
        public static final int ExitButton=0x7f070015;
        public static final int GoBack=0x7f070017;
        public static final int ReadHighScore=0x7f070014;
        public static final int StartNewGameButton=0x7f070013;
        public static final int UserScoreText=0x7f07000e;
        public static final int UserStatistics1=0x7f070010;
        public static final int UserStatistics2=0x7f070011;
        public static final int UserStatistics3=0x7f070012;
        public static final int adMobLayout=0x7f070018;
        public static final int button1=0x7f070023;
        public static final int button10=0x7f070004;
        public static final int button2=0x7f070024;
        public static final int button3=0x7f070026;
        public static final int button4=0x7f070027;
        public static final int correctAnswer=0x7f07000c;
        public static final int heart1=0x7f07001f;
        public static final int heart2=0x7f070020;
        public static final int heart3=0x7f070021;
        public static final int highScoreTextView=0x7f070029;
        public static final int high_score_num=0x7f07001e;
        public static final int high_score_str=0x7f07001d;
        public static final int image=0x7f07000b;
        public static final int imageView1=0x7f070003;
        public static final int imageView2=0x7f070005;
        public static final int imageView3=0x7f070007;
        public static final int imageView4=0x7f070009;
        public static final int imageView5=0x7f070002;
        public static final int layout_root=0x7f07000a;
        public static final int linearLayout1=0x7f070000;
        public static final int linearLayout2=0x7f070008;
        public static final int linearLayout3=0x7f070019;
        public static final int nextQuestion=0x7f07000d;
        public static final int personalHighScoreTextView=0x7f07000f;
        public static final int progressBar1=0x7f070006;
        public static final int score_num=0x7f07001b;
        public static final int score_str=0x7f07001c;
        public static final int shakeImae=0x7f07001a;
        public static final int start_game_main=0x7f070028;
        public static final int tableLayout1=0x7f070016;
        public static final int tableRow1=0x7f070022;
        public static final int tableRow2=0x7f070025;
        public static final int textView1=0x7f070001;
    }
    public static final class layout {
        public static final int ad_layout=0x7f030000;
        public static final int answer_dialog2=0x7f030001;
        public static final int game_over=0x7f030002;
        public static final int high_score=0x7f030003;
        public static final int main=0x7f030004;
        public static final int start_game=0x7f030005;
    }
    public static final class string {
        public static final int Back=0x7f040015;
        public static final int ComDialExitBtn=0x7f040007;
        public static final int ComDialQuestion=0x7f040006;
        public static final int CorrectAnswer=0x7f040021;
        public static final int CorrectAnswerIs=0x7f040001;
        public static final int ExitString=0x7f040019;
        public static final int GoBackToGame=0x7f04000b;
        public static final int HighScoreContinue=0x7f04000e;
        public static final int HighScoreNameNotEnteredErr=0x7f04000a;
        public static final int HighScoreNewHighScore=0x7f04000d;
        public static final int HighScoreTableScore=0x7f040008;
        public static final int HighScoreTableUser=0x7f040009;
        public static final int HighScoreTypeName=0x7f04000f;
        public static final int MainQuestion=0x7f040011;
        public static final int No=0x7f040005;
        public static final int NoNetExit=0x7f040003;
        public static final int NoNetMessage=0x7f040002;
        public static final int NoNetTitle=0x7f040004;
        public static final int PersonalHighScore=0x7f04001c;
        public static final int ShowStatistics=0x7f04001b;
        public static final int StartGame=0x7f04001a;
        public static final int StartNewGame=0x7f04001e;
        public static final int TopHighScore=0x7f04001d;
        public static final int TopPanel_Score=0x7f040014;
        public static final int TotalHighScoreStr=0x7f040010;
        public static final int UsersPassed1=0x7f040017;
        public static final int UsersPassed2=0x7f040016;
        public static final int WrongAnswer=0x7f040000;
        public static final int Yes=0x7f040022;
        public static final int YourScore=0x7f04000c;
        public static final int add_string=0x7f040018;
        public static final int app_name=0x7f040020;
        public static final int gameOverStr=0x7f04001f;
        public static final int highScore=0x7f040012;
        public static final int nextQuestion=0x7f040013;
        public static final int server_url=0x7f040023;
    }
    public static final class style {
        public static final int Button=0x7f060000;
        public static final int CorrectAnswerDialog=0x7f060004;
        public static final int CustomButton=0x7f060006;
        public static final int MyTheme=0x7f060001;
        public static final int WhiteDialogTheme=0x7f060003;
        public static final int WhiteTheme=0x7f060002;
        public static final int WrongAnswerDialog=0x7f060005;
    }
}
