package org.seltetia.moneytextview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int amount=2130968618;
    public static final int baseTextColor=2130968649;
    public static final int baseTextSize=2130968650;
    public static final int decimalDigitsTextSize=2130968809;
    public static final int decimalGravity=2130968810;
    public static final int decimalMargin=2130968811;
    public static final int decimalSeparator=2130968812;
    public static final int decimalTextColor=2130968813;
    public static final int decimalUnderline=2130968814;
    public static final int fontPath=2130968879;
    public static final int format=2130968890;
    public static final int gravity=2130968893;
    public static final int includeDecimalSeparator=2130968920;
    public static final int symbol=2130969133;
    public static final int symbolGravity=2130969134;
    public static final int symbolMargin=2130969135;
    public static final int symbolTextColor=2130969136;
    public static final int symbolTextSize=2130969137;

    private attr() {}
  }

  public static final class id {
    public static final int bottom=2131296390;
    public static final int center=2131296440;
    public static final int centerHorizontal=2131296441;
    public static final int centerVertical=2131296442;
    public static final int end=2131296540;
    public static final int left=2131296656;
    public static final int right=2131296855;
    public static final int start=2131296930;
    public static final int top=2131296980;

    private id() {}
  }

  public static final class string {
    public static final int default_decimal_separator=2131690287;
    public static final int default_format=2131690288;

    private string() {}
  }

  public static final class style {
    public static final int MoneyTextViewDefaultStyle=2131755206;
    public static final int MoneyTextViewStyleA=2131755207;
    public static final int MoneyTextViewStyleB=2131755208;
    public static final int MoneyTextViewStyleC=2131755209;
    public static final int MoneyTextViewStyleD=2131755210;
    public static final int MoneyTextViewStyleE=2131755211;
    public static final int MoneyTextViewStyleF=2131755212;
    public static final int MoneyTextViewStyleG=2131755213;
    public static final int MoneyTextViewStyleH=2131755214;
    public static final int MoneyTextViewStyleI=2131755215;
    public static final int MoneyTextViewStyleJ=2131755216;
    public static final int MoneyTextViewStyleK=2131755217;
    public static final int MoneyTextViewStyleL=2131755218;
    public static final int MoneyTextViewStyleM=2131755219;
    public static final int MoneyTextViewStyleN=2131755220;

    private style() {}
  }

  public static final class styleable {
    public static final int[] MoneyTextView={
      2130968618, 2130968649, 2130968650, 2130968809,
      2130968810, 2130968811, 2130968812, 2130968813,
      2130968814, 2130968879, 2130968890, 2130968893,
      2130968920, 2130969133, 2130969134, 2130969135,
      2130969136, 2130969137
    };
    public static final int MoneyTextView_amount=0;
    public static final int MoneyTextView_baseTextColor=1;
    public static final int MoneyTextView_baseTextSize=2;
    public static final int MoneyTextView_decimalDigitsTextSize=3;
    public static final int MoneyTextView_decimalGravity=4;
    public static final int MoneyTextView_decimalMargin=5;
    public static final int MoneyTextView_decimalSeparator=6;
    public static final int MoneyTextView_decimalTextColor=7;
    public static final int MoneyTextView_decimalUnderline=8;
    public static final int MoneyTextView_fontPath=9;
    public static final int MoneyTextView_format=10;
    public static final int MoneyTextView_gravity=11;
    public static final int MoneyTextView_includeDecimalSeparator=12;
    public static final int MoneyTextView_symbol=13;
    public static final int MoneyTextView_symbolGravity=14;
    public static final int MoneyTextView_symbolMargin=15;
    public static final int MoneyTextView_symbolTextColor=16;
    public static final int MoneyTextView_symbolTextSize=17;

    private styleable() {}
  }
}
