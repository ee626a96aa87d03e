/*
 * Builds a chip (cost) distribution from a bar series. calculate picks a window of recent bars and
 * lays out up to 100 price buckets between the window's low and high. It spreads each bar's volume
 * over those buckets around the bar's average price, and each later bar decays what was added
 * before. It then derives the profit ratio, the 5/15/50/85/95 percent cumulative-weight prices and
 * two concentration figures into fields that each call overwrites.
 */
package cn.galvizo.level2.cmfb.chart;

/**
 * 筹码分布计算，产生chips结果。
 */
public class ChipDistribution
{
  /**
   * price is the bucket price times 1000, truncated to long; calculate fills history slots 0 to 4.
   */
  public static class Chip
  {
    /** 上方筹码数量 */
    public double weightAbove;
    /** 下方筹码数量 */
    public double weightBelow;
    /** 价格 */
    public long price;
    /** 历史迭代变化 */
    public double[] history = new double[10];
  }

  public static class Bar
  {
    public double high;
    public double low;
    public double amount;
    public double volume;
    public double close;
    public double open;
    public int flag; // 标记
  }

  /**
   * 获取默认筹码数量。
   */
  private int defaultBucketCount()
  {
    return 100;
  }

  /**
   * 筹码分布；total不大于0时取最近500根K线
   */
  public void calculate(Bar[] pBars, long total)
  {
    // A null array leaves every result field as the previous call left it.
    if (pBars == null)
    {
      return;
    }

    bucketCount = 0;
    maxWeight = 1;
    profitRatio = 0;
    averageCost = 0;
    priceAt50 = 0;
    priceAt5 = 0;
    priceAt95 = 0;
    concentration90 = 0;
    priceAt15 = 0;
    priceAt85 = 0;
    concentration70 = 0;

    int count = pBars.length;
    int startIndex = 0;
    if (total > 0)
    {
      // Walking back from the newest bar, volume times the bucket count is summed until it passes
      // twice total; e.g. total 1000 with volume 5 per bar adds 500 per bar, passes 2000 at the
      // fifth bar, and so gives the last five bars. If it never passes, the index ends at -1 and
      // is clamped to 0.
      double max = total * 2;
      double sum = 0;
      int levels = defaultBucketCount();
      for (startIndex = count - 1; startIndex >= 0; startIndex--)
      {
        sum += pBars[startIndex].volume * levels;
        if (sum > max)
        {
          break;
        }
      }
    }
    else
    {
      startIndex = count - 500;
    }

    startIndex = Math.max(0, startIndex);

    long step = 0;

    double high = 0;
    double low = 0;
    double maxVolume = 0;
    for (int i = startIndex; i < count; i++)
    {
      // The first bar of the window seeds all three extremes; after that, a high or low that is
      // not positive is ignored.
      if (i == startIndex || (pBars[i].high > 0 && high < pBars[i].high))
      {
        high = pBars[i].high;
      }

      if (i == startIndex || (pBars[i].low > 0 && low > pBars[i].low))
      {
        low = pBars[i].low;
      }

      if (i == startIndex || (maxVolume < pBars[i].volume))
      {
        maxVolume = pBars[i].volume;
      }
    }

    // Volumes are later divided by a power of ten picked from the largest volume, e.g. a maximum
    // of 500,000,000 gives 100.
    double factor = 1;
    factor = maxVolume > 10000000.00 ? 10 : factor;
    factor = maxVolume > 100000000.00 ? 100 : factor;
    factor = maxVolume > 1000000000.00 ? 1000 : factor;
    factor = maxVolume > 10000000000.00 ? 10000 : factor;

    long high_1 = (long) (high * 1000);
    long low_1 = (long) (low * 1000);
    if (high_1 >= low_1)
    {
      // The range in thousandths is divided by about 100 and rounded up to a multiple of 10; e.g.
      // low 9.80 and high 10.50 give 700, so step is (800/100+9)/10*10 = 10 and there are 700/10+1
      // = 71 buckets.
      step = ((high_1 - low_1 + 100) / 100 + 9) / 10 * 10;
      bucketCount = (int) ((high_1 - low_1) / step + 1);

      if (bucketCount > 100)
      {
        bucketCount = 100;
      }

      short k = 0;
      // All 100 chips are recreated on each call, so no weight carries over between calls; only
      // the first bucketCount are used afterwards.
      for (k = 0; k < chips.length; k++)
      {
        chips[k] = new Chip();
        chips[k].price = (k * step + low_1);
      }

      for (; startIndex < count; startIndex++)
      {
        long ah = (long) (averagePrice(pBars[startIndex]) * 1000);
        long bh = (long) (pBars[startIndex].high * 1000);
        long al = (long) (pBars[startIndex].low * 1000);

        // An average outside the bar's own range is replaced by the midpoint of high and low.
        if (ah > bh || ah < al)
        {
          ah = (bh + al) / 2;
        }

        double[] shares = new double[100];
        double nShareCount = 0;

        // A bar with no range puts its whole volume in the first bucket priced at or above it, or
        // else in the last bucket.
        if (bh == al)
        {
          for (k = 0; k < bucketCount; k++)
          {
            shares[k] = 0;
            if (k == bucketCount - 1 || chips[k].price >= bh)
            {
              shares[k] = 1;
              nShareCount = 1;
              break;
            }
          }
        }
        else if (distType == 0)
        {
          /* 正态分布 */
          long distanceStart = bh - ah > ah - al ? bh - ah : ah - al;
          // The width is the larger distance from the average to either end, divided by 1.3, and
          // each weight is 100*exp(-x*x); a bar whose average is not positive gets no weights.
          double spread = distanceStart / 1.3;

          for (k = 0; k < bucketCount; k++)
          {
            shares[k] = 0;
            if (ah > 0 && distanceStart > 0)
            {
              double x = (chips[k].price - ah) / spread;
              shares[k] = Math.exp(-x * x) * 100.0;
              nShareCount += shares[k];
            }
          }
        }
        else if (distType == 1)
        {
          /* 均匀分布 */
          for (k = 0; k < bucketCount; k++)
          {
            shares[k] = 0;
            if (chips[k].price <= bh && chips[k].price >= al)
            {
              shares[k] = 1;
              nShareCount += shares[k];
            }
          }
        }

        // A bar that gave no bucket a share is skipped, decay included.
        if (nShareCount > 0)
        {
          // Buckets at or above the previous bar's close (the first bar uses its own open) take
          // the share as weight above, the rest as weight below.
          long currentPrice = (long) ((startIndex > 0 ? pBars[startIndex - 1].close : pBars[startIndex].open) * 1000);
          for (k = 0; k < bucketCount; k++)
          {

            long volume =
                (long) (pBars[startIndex].volume
                    / factor);
            // With decayPercent 2, earlier weight keeps 98 percent per bar before this bar's part
            // volume*shares[k]/nShareCount is added.
            double current = 1 - decayPercent / 100.0;
            if (chips[k].price >= currentPrice)
            {
              chips[k].weightAbove = chips[k].weightAbove * current + volume * shares[k]/* 上方筹码量 */
                  / nShareCount;
              chips[k].weightBelow = chips[k].weightBelow * current;
            }
            else
            {
              chips[k].weightAbove = chips[k].weightAbove * current;
              chips[k].weightBelow = chips[k].weightBelow * current + volume * shares[k]/* 下方筹码量 */
                  / nShareCount;
            }
            for (short j = 0; j < 4; j++)
            {
              chips[k].history[j + 1] = chips[k].history[j + 1] * current;
              // When this bar lies offsets[j] bars before the last, column j+1 is set to the
              // bucket's current total; otherwise it only decays.
              if (startIndex == count - 1 - offsets[j])
              {
                chips[k].history[j + 1] = chips[k].weightAbove + chips[k].weightBelow;
              }
            }
          }
        }
      }

      // Column 0 takes each bucket's final total, maxWeight the largest total, and sums each
      // column's total over all buckets.
      for (int i = 0; i < bucketCount; i++)
      {
        chips[i].history[0] = chips[i].weightAbove + chips[i].weightBelow;
        if (maxWeight < chips[i].history[0])
        {
          maxWeight = chips[i].history[0];
        }
        for (int j = 0; j < 5; j++)
        {
          if (i == 0)
          {
            sums[j] = chips[i].history[j];
          }
          else
          {
            sums[j] = sums[j] + chips[i].history[j];
          }
        }
      }

    }

    flag = 0;
    int n = pBars.length - 1;
    // The last bar of the whole array, not only of the window, supplies flag, lastClose and the
    // close used below.
    flag = pBars[n].flag;

    if (lastClose == 0)
    {
      lastClose = pBars[n].close;
    }

    ChipDistribution ch = this;
    double d = 0;
    double w = 0;
    double s = 0;

    for (int i = 0; i < ch.bucketCount; i++)
    {
      w = ch.chips[i].weightAbove + ch.chips[i].weightBelow;
      s += w;
      // Weight in buckets priced below the last close counts as profitable; e.g. 30 of 120 gives a
      // profit ratio of 25.
      if (ch.chips[i].price / 1000.0 < pBars[n].close)
      {
        d += w;
      }
    }

    if (s > 0)
    {
      profitRatio = d / s * 100.0;
    }
    else
    {
      profitRatio = 0;
    }

    double sumTop = s * 0.95;
    double sumBottom = s * 0.85;
    double sumMid = s * 0.5;
    double sumTop5 = s * 0.15;
    double sumBottom5 = s * 0.05;
    double sum = 0;

    int top15Idx = -1;
    int mid15Idx = -1;
    int bottom5Idx = -1;
    int top5Idx = -1;
    int index = -1;

    // From low to high, each threshold records the price of the first bucket whose running total
    // reaches it; the walk stops at 95 percent.
    for (int i = 0; i < ch.bucketCount; i++)
    {
      sum += ch.chips[i].weightAbove + ch.chips[i].weightBelow;
      if ((bottom5Idx < 0 && sum >= sumBottom5))
      {
        bottom5Idx = i;
        priceAt5 = ch.chips[i].price / 1000.0;
      }
      if ((top5Idx < 0 && sum >= sumTop5))
      {
        top5Idx = i;
        priceAt15 = ch.chips[i].price / 1000.0;
      }
      if ((mid15Idx < 0 && sum >= sumMid))
      {
        mid15Idx = i;
        priceAt50 = ch.chips[i].price / 1000.0;
      }
      if ((top15Idx < 0 && sum >= sumBottom))
      {
        top15Idx = i;
        priceAt85 = ch.chips[i].price / 1000.0;
      }
      if (sum >= sumTop)
      {
        index = i;
        priceAt95 = ch.chips[i].price / 1000.0;
        break;
      }
    }

    // e.g. prices 9.8 and 10.5 give (10.5-9.8)/(10.5+9.8)*100, about 3.45.
    if (bottom5Idx >= 0 && index >= 0 && priceAt95 + priceAt5 > 0)
    {
      concentration90 = (priceAt95 - priceAt5) / (priceAt95 + priceAt5) * 100.0;
    }
    else
    {
      concentration90 = 0;
    }

    if (top5Idx >= 0 && top15Idx >= 0 && priceAt85 + priceAt15 > 0)
    {
      concentration70 = (priceAt85 - priceAt15) / (priceAt85 + priceAt15) * 100.0;
    }
    else
    {
      concentration70 = 0;
    }
  }

  double averagePrice(Bar p)
  {
    // With volume this is amount over volume scaled by 0.01; without, a close-weighted mean, e.g.
    // high 11, low 9, close 10 gives 10.
    if (p.volume != 0)
    {
      return (p.amount / p.volume * 0.01);
    }
    else
    {
      return (p.high + p.low + 2 * p.close) / 4;
    }
  }

  /** 筹码数量 */
  int bucketCount;
  /** 最大筹码量 */
  double maxWeight;
  /** 筹码 */
  public Chip[] chips = new Chip[100];
  /** 获利比例 */
  public double profitRatio;
  /** 平均成本 */
  public double averageCost;
  /** 50%成本 */
  public double priceAt50;
  /** 5%成本 */
  public double priceAt5;
  /** 95%成本 */
  public double priceAt95;
  /** 90集中度 */
  public double concentration90;
  /** 15%成本 */
  public double priceAt15;
  /** 85%成本 */
  public double priceAt85;
  /** 70集中度 */
  public double concentration70;
  /** 衰减比例 */
  int decayPercent = 2;

  /** 历史快照相对最后一根K线的偏移 */
  int[] offsets = new int[4];
  /** 分布类型，0表示正态分布，1表示均匀分布。 */
  int distType;
  /** 最新收盘价 */
  double lastClose;
  /** 状态 */
  int flag = 0;
  /** 各历史列的累计筹码量 */
  double[] sums = new double[10];
}
