package com.pelnero.sushisquish;

public final class R {
    public static final class anim {
        public static final int slide=0x7f040000;
        public static final int slideright=0x7f040001;
    }
    public static final class attr {
        /** Keywords for ad targeting.
         @attr description
        */
        public static final int keywords=0x7f010003;
        /** Background color of the ad.
         @attr description
        */
        public static final int backgroundColor=0x7f010000;
        /** Time between automatic ad refreshes.
         @attr description
        */
        public static final int refreshInterval=0x7f010004;
        /** Primary text color.
         @attr description
        */
        public static final int primaryTextColor=0x7f010001;
        /** Secondary text color.
         @attr description
        */
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int begin=0x7f020001;
        public static final int blank=0x7f020002;
        public static final int btn_start=0x7f020003;
        public static final int caliroll_off=0x7f020004;
        public static final int caliroll_on=0x7f020005;
        public static final int clock=0x7f020006;
        public static final int clock_10=0x7f020007;
        public static final int clock_11=0x7f020008;
        public static final int clock_12=0x7f020009;
        public static final int clock_13=0x7f02000a;
        public static final int clock_14=0x7f02000b;
        public static final int clock_15=0x7f02000c;
        public static final int clock_16=0x7f02000d;
        public static final int clock_17=0x7f02000e;
        public static final int clock_18=0x7f02000f;
        public static final int clock_19=0x7f020010;
        public static final int clock_20=0x7f020011;
        public static final int clock_21=0x7f020012;
        public static final int clock_22=0x7f020013;
        public static final int clock_23=0x7f020014;
        public static final int clock_24=0x7f020015;
        public static final int clock_25=0x7f020016;
        public static final int clock_26=0x7f020017;
        public static final int clock_27=0x7f020018;
        public static final int clock_28=0x7f020019;
        public static final int clock_29=0x7f02001a;
        public static final int clock_30=0x7f02001b;
        public static final int closewindow_bnt=0x7f02001c;
        public static final int comingsoon=0x7f02001d;
        public static final int curtains_lt=0x7f02001e;
        public static final int curtains_rt=0x7f02001f;
        public static final int do_over=0x7f020020;
        public static final int fishegg_off=0x7f020021;
        public static final int fishegg_on=0x7f020022;
        public static final int fortunecookie_off=0x7f020023;
        public static final int fortunecookie_off_old=0x7f020024;
        public static final int fortunecookie_on=0x7f020025;
        public static final int gameover=0x7f020026;
        public static final int geisha_off=0x7f020027;
        public static final int geisha_on=0x7f020028;
        public static final int geisha_random_on=0x7f020029;
        public static final int icon=0x7f02002a;
        public static final int lady=0x7f02002b;
        public static final int lady_win=0x7f02002c;
        public static final int levels_1=0x7f02002d;
        public static final int levels_10=0x7f02002e;
        public static final int levels_11=0x7f02002f;
        public static final int levels_12=0x7f020030;
        public static final int levels_13=0x7f020031;
        public static final int levels_14=0x7f020032;
        public static final int levels_15=0x7f020033;
        public static final int levels_2=0x7f020034;
        public static final int levels_3=0x7f020035;
        public static final int levels_4=0x7f020036;
        public static final int levels_5=0x7f020037;
        public static final int levels_6=0x7f020038;
        public static final int levels_7=0x7f020039;
        public static final int levels_8=0x7f02003a;
        public static final int levels_9=0x7f02003b;
        public static final int logo_graphic=0x7f02003c;
        public static final int logopage=0x7f02003d;
        public static final int logopage_320=0x7f02003e;
        public static final int plate=0x7f02003f;
        public static final int sushi_crab_off=0x7f020040;
        public static final int sushi_crab_on=0x7f020041;
        public static final int sushi_eggs_off=0x7f020042;
        public static final int sushi_eggs_on=0x7f020043;
        public static final int sushi_fish_off=0x7f020044;
        public static final int sushi_fish_on=0x7f020045;
        public static final int sushi_squish_off=0x7f020046;
        public static final int sushi_squish_on=0x7f020047;
        public static final int sushi_tuna_off=0x7f020048;
        public static final int sushi_tuna_on=0x7f020049;
        public static final int title_page=0x7f02004a;
        public static final int title_page_old=0x7f02004b;
        public static final int wasabi=0x7f02004c;
        public static final int wasabi_off=0x7f02004d;
        public static final int wasabi_on=0x7f02004e;
        public static final int website_bnt=0x7f02004f;
    }
    public static final class id {
        public static final int ad=0x7f070001;
        public static final int adLayout=0x7f070000;
        public static final int curtainLeft=0x7f070003;
        public static final int curtainRight=0x7f070004;
        public static final int curtains=0x7f070002;
        public static final int splash=0x7f070005;
        public static final int startBtn=0x7f070006;
    }
    public static final class layout {
        public static final int adlayout=0x7f030000;
        public static final int curtains=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class raw {
        public static final int boob=0x7f050000;
        public static final int bubble_pop1=0x7f050001;
        public static final int girloop=0x7f050002;
        public static final int meow=0x7f050003;
        public static final int oohh=0x7f050004;
        public static final int ouch=0x7f050005;
        public static final int ouw=0x7f050006;
        public static final int sushi=0x7f050007;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#backgroundColor}
           attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


           <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#primaryTextColor}
           attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


           <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#secondaryTextColor}
           attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


           <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#keywords}
           attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


           <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#refreshInterval}
           attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

           @attr ref com.pelnero.sushisquish.R.styleable#com_admob_android_ads_AdView_backgroundColor
           @attr ref com.pelnero.sushisquish.R.styleable#com_admob_android_ads_AdView_primaryTextColor
           @attr ref com.pelnero.sushisquish.R.styleable#com_admob_android_ads_AdView_secondaryTextColor
           @attr ref com.pelnero.sushisquish.R.styleable#com_admob_android_ads_AdView_keywords
           @attr ref com.pelnero.sushisquish.R.styleable#com_admob_android_ads_AdView_refreshInterval
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr description

        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr description

        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr description

        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr description

        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.pelnero.sushisquish.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr description

        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
