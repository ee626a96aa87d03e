/*
 * Holds daily K-line bars and per-indicator series for several securities, plus a static table of
 * indicator parameter defaults, and moves them through Android parcels and a JSON storage form.
 * CDayData maps integer keys to CDays containers and to lists of CGoodsInfo. Each CDays keeps its
 * bars in a time-ordered vector and its indicator series as IndData keyed by indicator id. The
 * static indParams table supplies the starting values that getOrCreateInd gives a new IndData, and
 * it is what findMatchingInd compares against; toJson and fromJson save and restore that table.
 * Each writeToParcel writes fields in the exact order its Parcel constructor reads them, so both
 * sides must change together.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.galvizo.data.AppStateStore;
import com.galvizo.data.DataSparseArray;
import com.galvizo.data.json.CStorageData;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CDayData implements Parcelable , AppStateStore, Serializable{
	
	/**
	 * Shared indicator defaults keyed by indicator type. The static block below fills it and
	 * fromJson overwrites or extends it, so every instance sees the same table.
	 */
	public static SparseArray<IndParam> indParams;
	/**
	 * Shared label array. The Parcel constructor fills it and toKLineData hands this same array to
	 * each CGoodsKLineData, so it is state common to all instances.
	 */
	public static String[] indNames;

	/**
	 * 日线/指标数据
	 */
	public DataSparseArray<CDays> days;
	/**
	 * Lists of CGoodsInfo keyed by an integer. The parcel stores the key, then the count, then the
	 * array only when the count is above zero.
	 */
	public DataSparseArray<Vector<CGoodsInfo>> goodsInfos;
	/**
	 * Each entry is name, type, expand, then the parameter values, and the key matches the type
	 * argument, which fromJson also uses as the key. For example, MACD gives type 3, expand 3 and
	 * params [26, 12, 9]. For MA, type 1 makes updateExpand set expand to the params count, which
	 * is 3 for [5, 10, 20]. For VOL, type 2 gives the count plus one, which is 3 for [5, 10].
	 */
	static
	{
		indParams = new SparseArray<IndParam>();
		indParams.put(1, new IndParam("MA",1,3,5,10,20));
		indParams.put(2, new IndParam("VOL",2,3,5,10) );
		indParams.put(3, new IndParam("MACD", 3,3,26,12,9));
		indParams.put(4, new IndParam("KDJ", 4,3,9,3,3));
		indParams.put(5, new IndParam("RSI", 5,2,6,12));
		indParams.put(6, new IndParam("WR", 6,1,10));
		indParams.put(7, new IndParam("VR", 7,1,24));
		indParams.put(8, new IndParam("资金流变", 8,2,5));
		indParams.put(9, new IndParam("资金博弈", 9,4));
		indParams.put(10, new IndParam("大单比率", 10,3,5,10));
		indParams.put(11, new IndParam("筹码聚散", 11,2));
		indParams.put(12, new IndParam("超级资金", 12,3));
		indParams.put(13, new IndParam("DMI", 13,4,14,6));
		indParams.put(14, new IndParam("DMA", 14,2,10,50,10));
		indParams.put(15, new IndParam("TRIX", 15,2,10,20));
		indParams.put(16, new IndParam("BRAR", 16,2,26));
		indParams.put(17, new IndParam("CR", 17,4,26,5,10,20));
		indParams.put(18, new IndParam("OBV", 18,1));
		indParams.put(19, new IndParam("ASI", 19,1));
		indParams.put(20, new IndParam("EMV", 20,2,14,9));
		indParams.put(21, new IndParam("SAR", 21,1,10,2,20));
		indParams.put(22, new IndParam("CCI", 22,3,14));
		indParams.put(23, new IndParam("ROC", 23,2,12,6));
		indParams.put(24, new IndParam("MTM", 24,2,6,6));
		indParams.put(26, new IndParam("PSY", 26,1,12));
		indParams.put(27, new IndParam("FSL", 27,2));
		indParams.put(28, new IndParam("MCST", 28,1));
		indParams.put(21, new IndParam("SAR", 21,1,10,2,20));
		indParams.put(25, new IndParam("BOLL", 25,3,26,20));
		indParams.put(29, new IndParam("按部就班", 29,5,5));
		indParams.put(30, new IndParam("龙腾四海", 30,4,8));
		indParams.put(31, new IndParam("趋势顶底", 31,7));
		indParams.put(32, new IndParam("散户资金", 32,3));
		indParams.put(33, new IndParam("大户资金", 33,3));
		indParams.put(127, new IndParam("CWX", 127,1,0));
	}
	
	public static final Creator<CDayData> CREATOR = new Creator<CDayData>()
	{
		@Override
		public CDayData createFromParcel(Parcel source)
		{
			return new CDayData(source);
		}

		@Override
		public CDayData[] newArray(int arg0)
		{
			return new CDayData[arg0];
		}
	};

	/**
	 * One indicator's name, type id, expansion count and short parameter list, which can be saved
	 * to parcels and to JSON.
	 */
	public static class IndParam implements Parcelable ,AppStateStore, Serializable
	{
		
		public String name;
		public byte type;
		public int expand;
		public short[] params = new short[0];
		
		
		/**
		 * Only types 1 and 2 derive expand from the params length: type 1 uses the length and type
		 * 2 uses the length plus one. Every other type keeps the value it was given.
		 */
		public void updateExpand()
		{
			if( type == 1 )
				expand = params == null ? 0 : params.length;
			if( type == 2 )
				expand = (params == null ? 0 : params.length)+1;
		}
		public IndParam()
		{
			
		}
		/**
		 * args[0] is the type and args[1] the starting expand. The rest become params, truncated
		 * to short. At least two args are required or the indexing fails.
		 */
		public IndParam( String name, int...args  )
		{
			this.name = name;
			this.type = (byte) args[0];
			this.expand = args[1];
			
			this.params = new short[args.length-2];
			
			// updateExpand only needs the params length, which is already set here, so calling it
			// before the copy loop gives the same result.
			this.updateExpand();
			
			for( int i = 2; i < args.length; ++i )
			{
				this.params[i-2] = (short) args[i];
			}
		}
		/**
		 * Reads type, name, a count, then the int array, in the order writeToParcel writes them.
		 * expand is not in the parcel and stays 0.
		 */
		public IndParam( Parcel p)
		{
			this.type = p.readByte();
			this.name = p.readString();	
			int [] m;
			int length = p.readInt();
			
			m = new int[length];
			
			this.params = new short[length];
			
			p.readIntArray(m);
			int i = 0;
			
			for( int m2 : m )
			{
				this.params[i++] = (short)m2;
			}
		}
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeByte(this.type);
			dest.writeString(this.name);		
			
			// Params are widened to ints for the int-array writer, and the Parcel constructor
			// narrows them back to short.
			int[] m = new int[params == null ? 0 : params.length];
			int i = 0;
			for( int m2 : this.params )
			{
				m[i++] = m2;
			}
			// The explicit count comes first because the reader sizes its arrays from it before
			// calling readIntArray.
			dest.writeInt(m.length);
			dest.writeIntArray(m);	
		}		
		
		public Parcelable.Creator<IndParam> CREATOR = new Creator<IndParam>()
		{
			@Override
			public IndParam createFromParcel(Parcel source)
			{
				return new IndParam(source);
			}
			@Override
			public IndParam[] newArray(int size)
			{
				return new IndParam[size];
			}
		};
		
		@Override
		public String getStorageKey()
		{
			// Returns the type as a decimal string, so each indicator type has its own storage
			// key.
			return this.type + "";
		}
		@Override
		public String toJson()
		{
		// Falls back to an empty object string if any JSON step throws.
		String buffer = "{}";
			
			try {
				JSONObject json= new JSONObject();
				
				json.put("t", this.type);
				json.put("n", this.name);
				json.put("exp", this.expand);
				
				JSONArray list = new JSONArray();
				
				int length = this.params == null ? 0 : this.params.length;
				for( int i = 0; i < length; ++i)
				{
					list.put(this.params[i]);
				}
				
				// The array key is left out when there are no params.
				if( length > 0)
				json.putOpt("array", list);
				
				buffer = json.toString();

			}catch(Exception e){}
										
			return buffer;
		}
		
		@Override
		public void fromJson(String json)
		{
		    try
		    {
		    	
		    	// Fields are read from the t, n, exp and array keys that toJson writes. Any
		    	// exception is swallowed, and fields already assigned keep their new values.
		    	CStorageData data = new CStorageData(json);
		    	
		    	this.type = (byte) data.getInt2("t");
		    	this.expand =data.getInt2("exp");
	    		this.name = data.getString("n");

	    		if( data.hasKey2("array") )
	    		{
	    			JSONArray array = data.getJSONArray("array");
	    			
	    			if( array != null )
	    			{
	    				int length = array.length();
	    				
	    				this.params = new short[length];
	    				
	    				for( int i = 0; i < length; ++i )
	    				{
	    					this.params[i] = (short)array.getInt(i);
	    				}
	    			}
	    		}
	    		
		    	
		      }
		      catch(Exception e)
		      {}

		}
		
	}
	
	/**
	 * Base bar holding only a time value, which insertSorted uses as the sort key. Subclasses add
	 * prices or indicator values.
	 */
	public static class CDay implements Parcelable, Serializable {
		public static final Creator<CDay> CREATOR = new Creator<CDay>()
		{

			@Override
			public CDay createFromParcel(Parcel source)
			{
				return new CDay(source);
			}

			@Override
			public CDay[] newArray(int size)
			{
				return new CDay[size];
			}
		};
		
		public CDay()
		{
		}
		
		public CDay( Parcel p )
		{
			this.time = p.readInt();
		}
		
		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeInt(this.time);			
		}

		public int time;

		/**
		 * The base version returns a zeroed pair, while subclasses return the maximum followed by
		 * the minimum.
		 */
		public long[] getRange( int numDays, int[] priceKind )
		{
			return new long[2];
		}
	}
	
	/**
	 * A price bar holding open, high, low and close, a state byte, a volume and a CGoodsInfo.
	 */
	public static class CDayValue extends CDay { 

		public CDayValue()
		{
			time = 0;
			open = 0;
			high = 0;
			low = 0;
			close = 0;
			state = 0;
		}
		
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		public int open;
		public int high;
		public int low;
		public int close;
		public byte state;
		public long volume;
		
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("time : ");
			sb.append(this.time);
			sb.append(" ");
			sb.append("high : ");
			sb.append(this.high);
			sb.append(" ");
			sb.append("open : ");
			sb.append(this.open);
			sb.append(" ");
			sb.append("low : ");
			sb.append(this.low);
			sb.append(" ");
			sb.append("close : ");
			sb.append(this.close);
			sb.append("\n");
			return sb.toString();
		}

		@Override
		public long[] getRange( int numDays, int[] priceKind )
		{
			// Ignores both arguments and returns {high, low}.
			long[] l = new long[2];
			
			l[0] = this.high;
			l[1] = this.low;
			
			return l;
		}

		public CGoodsInfo goods = new CGoodsInfo();
		/**
		 * super(p) already consumes the time written by the base writeToParcel. The second readInt
		 * matches the second writeInt of time, so the field order here must mirror writeToParcel
		 * exactly.
		 */
		public CDayValue( Parcel p )
		{
			super(p);
			this.time = p.readInt();
			this.open = p.readInt();
			this.high = p.readInt();
			this.low = p.readInt();
			this.close = p.readInt();
			this.state = p.readByte();
			this.volume = p.readLong();
			this.goods = p.readParcelable(CGoodsInfo.class.getClassLoader());
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			
			dest.writeInt(this.time);
			dest.writeInt(this.open);
			dest.writeInt(this.high);
			dest.writeInt(this.low);
			dest.writeInt(this.close);
			dest.writeByte(this.state);
			dest.writeLong(this.volume);
			dest.writeParcelable(this.goods, flags);
		}
		
		public static final Creator<CDayValue> CREATOR = new Creator<CDayValue>()
		{

			@Override
			public CDayValue createFromParcel(Parcel source)
			{
				return new CDayValue(source);
			}

			@Override
			public CDayValue[] newArray(int size)
			{
				return new CDayValue[size];
			}
		};
	}
	
	/**
	 * A bar of indicator values, holding one long per indicator line.
	 */
	public static class CDayInd extends CDay {

		public CDayInd()
		{
		}
		
		public CDayInd(Parcel p)
		{
			super(p);
			// The count travels as a single byte, so only arrays of up to 127 values round-trip. A
			// count of zero means no array data follows, and values becomes an empty array.
			byte len = p.readByte();
			
			this.values = new long[len];
			if( len != 0 ) {
				p.readLongArray(this.values);
			}
		}

		/**
		 * Scans entries up to the smallest of numDays, values.length and priceKind.length, uses
		 * only those whose priceKind is 0, and returns {max, min}. Example: values [5, 9, 2],
		 * priceKind [0, 1, 0] and numDays 3 give {5, 2}, because 9 is skipped. Returns null when
		 * no entry qualifies, including when priceKind is null.
		 */
		@Override
		public long [] getRange( int numDays, int[] priceKind )
		{
			final int kindSize = numDays;
			long[] l = null;
			
			int len = priceKind == null ? 0 : priceKind.length;
			
			for( int i = 0; i < kindSize && i < this.values.length && i < len; ++i )
			{
				if( priceKind[i] != 0 ) continue;
				
				if( l == null)
				{
					l = new long[2];
					l[0] = l[1] = this.values[i];
					continue;
				}
				if( this.values[i] > l[0] )
					l[0] = this.values[i];
				
				if( this.values[i] < l[1] )
					l[1] = this.values[i];
			}
			
			return l;
		}

		
		/**
		 * Stays null until allocValues or the Parcel constructor sets it.
		 */
		public long values[] = null;

		public void allocValues( int n )
		{
			this.values = new long[n];
		}
		
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			int a = this.values == null ?0 : this.values.length;
			
			dest.writeByte((byte)a);
			if( a != 0 )
			{
				dest.writeLongArray(this.values);
			}
		}
		
		public static final Creator<CDayInd> CREATOR = new Creator<CDayInd>()
		{

			@Override
			public CDayInd createFromParcel(Parcel source)
			{
				return new CDayInd(source);
			}

			@Override
			public CDayInd[] newArray(int size)
			{
				return new CDayInd[size];
			}
		};

		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("ind ");
			
			int count = this.values == null ? 0 : this.values.length;
			
			for( int i =0; i< count; ++i ) {
				sb.append("m_pInd[");
				sb.append(i);
				sb.append("]");
				
				sb.append(" data : ");
				sb.append(this.values[i]);
				sb.append("\n");
			}
			return sb.toString();
		}
	}
	
	/**
	 * One indicator series: its type, short parameter values, an int extra array, its own
	 * time-sorted bars and a flag.
	 */
	public static class IndData implements Parcelable, Serializable {

		public IndData() {
		}
		
		/**
		 * Reads, in writeToParcel's order: type, flag, the values count and its ints narrowed to
		 * short, the extra count and its ints, then the bar array.
		 */
		public IndData( Parcel p) {
			this.type = p.readByte();
			this.flag = p.readByte();
			
			int count1 = p.readInt();
			
			int[] v = new int[count1];
			p.readIntArray(v);

			this.values = new short[count1];
			for( int i = 0; i < count1; ++i ) {
				this.values[i] = (short)v[i];
			}
			
			int count2 = p.readInt();
			v = new int[count2];
			p.readIntArray(v);
			this.extra = v;
			
			// Each entry is cast to CDay, so the parcel may only hold CDay instances or
			// subclasses.
			Parcelable [] m = p.readParcelableArray(CDay.class.getClassLoader());
			
			for( Parcelable mP : m ) {
				days.add((CDay)mP);
			}
		}
		
		/**
		 * Only a flag of 1 counts as flagged; clearFlag sets it to 0.
		 */
		public boolean isFlagged() {
			return this.flag == 1;
		}
		
		public void clearFlag() {
			this.flag = 0;
		}
		
		/**
		 * Defaults to 2. toKLineData overwrites it for the main and first indicators.
		 */
		public byte type = 2;
		public short[] values;
		public Vector<CDay> days = new Vector<CDay>();
		public byte flag = 0;
		public int extra[];

		@Override
		public int describeContents()
		{
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeByte(type);
			dest.writeByte(flag);
			int count1 = values == null ? 0 : values.length;
			
			int[] v = new int[count1];
			
			for( int i = 0; i < count1; ++i ) {
				v[i] = values[i];
			}
			
			dest.writeInt(count1);
			dest.writeIntArray(v);

			int count2 = extra == null ? 0 : extra.length;
			
			v = new int[count2];
			
			for( int i = 0; i < count2; ++i ) {
				v[i] = extra[i];
			}
			
			dest.writeInt(count2);
			dest.writeIntArray(v);
			
			// The vector is copied into an array because writeParcelableArray takes an array. The
			// reader appends the entries back in the same order.
			CDay[] m = new CDay[this.days.size()];
			
			int a = 0;
			
			for( CDay m2 : this.days ) {
				m[a++] = m2;
			}
			
			dest.writeParcelableArray(m, flags);
		}
		
		public static final Creator<CDayData.IndData> CREATOR = new Creator<CDayData.IndData>()
		{

			@Override
			public CDayData.IndData createFromParcel(Parcel p)
			{
				return new IndData(p);
			}
			@Override
			public CDayData.IndData[] newArray(int size)
			{
				return new IndData[size];
			}
		};
	}
	
	
	
	/**
	 * Bars and indicator series for one code: days sorted by time, indData keyed by indicator id,
	 * a sample count, and two flags that toKLineData passes on as valid and pending.
	 */
	public static class CDays implements Parcelable,Serializable{
		public short code;
		public byte flag = 0;
		public Vector<CDay> days = new Vector<CDay>();
		public DataSparseArray<IndData> indData = new DataSparseArray<IndData>();
		public int count = 0;
		public boolean flagA = false, flagB = false;
		
		/**
		 * Clears the flag of every stored IndData, skipping null entries; the series data itself
		 * is kept.
		 */
		public void clearInd()
		{
			if( indData == null ) return;
			
			int size = indData.size();
			
			for( int i = 0; i < size; ++i )
			{
				IndData tmp = indData.valueAt(i);
				
				if( tmp == null )  continue;
				
				tmp.clearFlag();
			}
		}
		
		/**
		 * Builds a view for drawing, and the days vector is shared by reference, so later
		 * insertDay calls show through the view. The main series comes from baseId, the second
		 * from id 2 and the first from id 1. Each one is created with default params through
		 * getOrCreateInd when absent.
		 */
		public CGoodsKLineData toKLineData(byte baseId)
		{
			CGoodsKLineData mKlineData = new CGoodsKLineData();

			mKlineData.days = this.days;
			
			IndData tmp = this.indData.get(baseId);
			if( tmp != null )
			{
				mKlineData.mainIndicator = tmp;
			}
			else
			{
				mKlineData.mainIndicator = getOrCreateInd((int)baseId);
			}
			
			// Setting the type changes the stored IndData itself, because the view holds the same
			// object.
			if( mKlineData.mainIndicator != null )
			mKlineData.mainIndicator.type = baseId;
			
			tmp = this.indData.get(2);
			if( tmp != null )
			{
				mKlineData.secondIndicator = tmp;
			}
			else
			{
				mKlineData.secondIndicator = getOrCreateInd(2);
			}
			
			tmp = this.indData.get(1);
			if( tmp != null )
			{
				mKlineData.firstIndicator = tmp;
			}
			else 
			{
				mKlineData.firstIndicator = getOrCreateInd(1);
			}
			
			// getOrCreateInd never returns null, so the first indicator can be given its type
			// without a check.
			mKlineData.firstIndicator.type = 1;
			
			mKlineData.code = this.code;
			mKlineData.kind = this.flag;
			mKlineData.sampleCount = this.count;
			mKlineData.valid = flagA;
			mKlineData.pending = flagB;
			mKlineData.labels = CDayData.indNames;
			
			return mKlineData;
		}
		
		public CDays() {
			
		}
		
		/**
		 * Reads fields in writeToParcel's order: code, flag, count, the two flags as bytes, the
		 * days, then key and IndData pairs.
		 */
		public CDays( Parcel p) {
			code = (short)p.readInt();
			flag = p.readByte();
			count = p.readInt();
			
			flagA = p.readByte() == 0 ? false:true;
			flagB = p.readByte() == 0 ? false:true;
			
			int tmp = p.readInt();
			
			for( int i = 0; i < tmp; ++i ) {
				days.add((CDay) p.readParcelable(CDay.class.getClassLoader()));
			}
			
			tmp = p.readInt();
			
			for( int i = 0; i < tmp; ++i ) {
				indData.put(p.readInt(),(IndData) p.readParcelable(IndData.class.getClassLoader()));
			}
		}
		
		/**
		 * Returns the index where the bar now sits.
		 */
		public int insertDay(CDay day) {
			return insertSorted(this.days, day);
		}
		
		
		// vector内部按time升序排列，相同time的项被替换
		private static int insertSorted(Vector<CDay> dayVec, CDay day) {
			
			int iCur;
			int iStart = 0;
			int iEnd = dayVec.size() - 1;

			// Each pass first tests the two ends of the window, then its midpoint, halving the
			// window. Example: for times [10, 20, 30, 40], inserting 25 passes both end tests, and
			// midpoint 20 moves iStart to 2. The next pass finds 25 < 30 at index 2, inserts there
			// and returns 2. The vector must already be sorted ascending.
			if (iEnd >= 0) {
				while (iStart <= iEnd) {
					iCur = dayVec.elementAt(iStart).time;
					if (day.time == iCur) {
						dayVec.setElementAt(day, iStart);
						return iStart;
					} else if ((day.time < iCur)) {
						dayVec.insertElementAt(day, iStart);
						return iStart;
					}

					iCur = dayVec.elementAt(iEnd).time;
					
					if (day.time == iCur) {
						dayVec.setElementAt(day, iEnd);
						return iEnd;
					} else if (day.time > iCur) {
						dayVec.insertElementAt(day, iEnd + 1);
						return iEnd + 1;
					}

					int iMid = (iStart + iEnd) / 2;
					
					int nCmpResult = dayVec.elementAt(iMid).time;
					
					if (day.time == nCmpResult) {
						dayVec.setElementAt(day, iMid);
						return iMid;
					}
					
					if (day.time > nCmpResult) {
						iStart 	= iMid + 1;
					} else {
						iEnd 	= iMid - 1;
					}
				}
				
				// Reached only if the window empties without placing the bar, in which case the
				// vector is unchanged.
				return -1;
			} else {
				// An empty vector just takes the bar at index 0.
				dayVec.addElement(day);
				return 0;
			}

		}
		
		/**
		 * Returns the stored series for id, or creates and stores one whose values copy the
		 * indParams defaults. The values are empty when id has no entry. Example: id 3 gets values
		 * [26, 12, 9].
		 */
		public IndData getOrCreateInd(int id)
		{
			IndParam param = null;
			IndData a = null;
			param = CDayData.indParams.get(id);
			a = indData.get(id);
			if( a == null )
			{
				a = new IndData();
				
				a.values = new short[param == null || param.params == null ? 0 : param.params.length];
				if( a.values.length > 0 )
					System.arraycopy(param.params, 0, a.values, 0, param.params.length );
				this.indData.put(id, a);
			}
			
			return a;
		}
		
		public int insertDayIntoInd( CDay day, int id )
		{
			IndData tmp = indData.get( id );
			// Without a series for id, nothing is inserted and 0 is returned. Otherwise the result
			// is the index within that series' bars.
			if( tmp == null )  return 0;
			return insertSorted(tmp.days, day);
		}
	
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{			
			// code is written as an int and narrowed back to short on read.
			dest.writeInt(this.code);
			dest.writeByte(this.flag);
			dest.writeInt(this.count);
			
			dest.writeByte((byte) (this.flagA ? 1 : 0));
			dest.writeByte((byte) (this.flagB ? 1 : 0));
			
			int size = this.days.size();
			
			dest.writeInt(size);
			
			for( int i = 0; i < size; ++i ) {
				dest.writeParcelable(this.days.get(i), flags);
			}
			
			size = this.indData.size();
			
			dest.writeInt(size);
			
			for( int i = 0; i < size; ++i ) {
				dest.writeInt(indData.keyAt(i));
				dest.writeParcelable(indData.valueAt(i), flags);
			}

		}
		
		/**
		 * Returns the stored series only when its values match the indParams defaults for the id
		 * in length and in every position; otherwise it returns null. Example: defaults [26, 12,
		 * 9] match stored [26, 12, 9], while [26, 12, 10] gives null. When both the default entry
		 * and the series are absent, the result is null.
		 */
		public IndData findMatchingInd( int sIndId )
		{
			IndParam param = null;
			IndData a = null;
			param = CDayData.indParams.get(sIndId);
			a = this.indData.get(sIndId);
			
			int count = param == null || param.params == null ? 0 : param.params.length;
			
			boolean bM = count == (a == null || a.values == null ? 0 : a.values.length);
			
			if( bM ) {
				for( int i = 0; i < count; ++i ) {
					if( param.params[i] != a.values[i] ) {
						bM = false;
					}
				}
			}
			
			return bM ? a : null;
		}

		public static final Creator<CDays> CREATOR = new Creator<CDays>()
		{

			@Override
			public CDays createFromParcel(Parcel source)
			{
				return new CDays(source);
			}

			@Override
			public CDays[] newArray(int size)
			{
				return new CDays[size];
			}
		};
	}

	public CDayData()
	{
		days = new DataSparseArray<CDayData.CDays>();
		goodsInfos = new DataSparseArray<Vector<CGoodsInfo>>();
	}
	/**
	 * Reads indNames, then goodsInfos, then days, in writeToParcel's order. indNames is static and
	 * only allocated while still null, so reading a parcel overwrites the labels every instance
	 * shares.
	 */
	public CDayData(Parcel p)
	{
		days = new DataSparseArray<CDayData.CDays>();
		goodsInfos = new DataSparseArray<Vector<CGoodsInfo>>();
		int length = p.readInt();
		
		if( indNames == null ) {
			indNames = new String[length];
		}
		
		if( length > 0 )
		p.readStringArray(indNames);		
		
		int count = p.readInt();

		if( count > 0 ) {
			for( int i = 0; i < count; ++i ) {
				
				int key = p.readInt();
				
				int count2 = p.readInt();				
				Vector<CGoodsInfo> infos = new Vector<CGoodsInfo>();
				
				if( count2 > 0 ) {
					
					// Read only when count2 is positive, matching the writer, which skips the
					// array for empty lists.
					Parcelable[] m = p.readParcelableArray(CGoodsInfo.class.getClassLoader());
					
					for( Parcelable mP : m ) {
						infos.add((CGoodsInfo)mP);
					}					
				}
				
				goodsInfos.put(key, infos);
				
			}
		}
		
		int a = p.readInt();
		
		for( int i = 0; i < a; ++i ) {
			days.put(p.readInt(), (CDays)p.readParcelable(CDays.class.getClassLoader()));
		}
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		int size = indNames == null ? 0 : indNames.length;
		
		dest.writeInt(size);
		
		if( size > 0 ) {
			dest.writeStringArray(indNames);
		}
		
		size = goodsInfos == null ? 0 : goodsInfos.size();
		
		dest.writeInt(size);
		
		if( size > 0 ) {
			for( int i = 0; i < size; ++i ) {
				
				int key = goodsInfos.keyAt(i);
				
				dest.writeInt(key);
				
				// Looked up by key, and a null list is written as count 0 with no array.
				Vector<CGoodsInfo> infos = goodsInfos.get(key);
								
				int count2 = infos == null ? 0 : infos.size();
				
				dest.writeInt(count2);

				if( count2 > 0 ) {
					CGoodsInfo[] m = new CGoodsInfo[count2];
					
					for( int a = 0; a < count2; ++a ) {
						m[a] = infos.elementAt(a);
					}
					dest.writeParcelableArray(m, flags);					
				}
				
			}
		}
		
		size = this.days.size();
		
		dest.writeInt(size);
		
		for( int i = 0; i < size; ++i ) {
			dest.writeInt(this.days.keyAt(i));
			dest.writeParcelable(this.days.valueAt(i), flags);
		}
	}
	
	@Override
	public String getStorageKey()
	{
		// Fixed key, because the JSON form below stores the shared indParams table, not
		// per-instance data.
		return "indparams";
	}
	@Override
	public String toJson()
	{
		String buffer = "{}";
		
		try {
			JSONObject json= new JSONObject();
			
			int size = indParams.size();
			
			json.put("indsize", size);
			
			JSONArray list = new JSONArray();
			
			for( int i = 0; i < size; ++i )
			{
				// Each element is the IndParam JSON as a string, so fromJson parses each one
				// separately through toString.
				list.put(indParams.get(indParams.keyAt(i)).toJson());
			}
			
			if( size > 0)
			json.putOpt("array", list);
			
			buffer = json.toString();

		}catch(Exception e){}
			
		return buffer;
	}
	@Override
	public void fromJson(String arg0)
	{
	    try
	    {
	    	
	    	CStorageData data = new CStorageData(arg0);
	    	data.getInt2("indsize");
	    	JSONArray array = data.getJSONArray("array");
	    	
	    	int length = array.length();
	    	
	    	for( int i = 0; i < length; ++i )
	    	{
	    		IndParam param = new IndParam();
	    		param.fromJson(array.get(i).toString());
	    		// Entries with type 0 are skipped, and the rest replace or add the table entry
	    		// under their type. Keys absent from the JSON keep their built-in defaults.
	    		if( param.type == 0 ) continue;
	    		
	    		indParams.put(param.type, param);
	    	}
	    	
	      }
	      catch(Exception e)
	      {}
	}
	
	/**
	 * Clears the flag of every indicator series in every CDays, keeping all bars and values.
	 */
	public void resetIndData()
	{
		if( this.days == null ) return;
		int size = this.days.size();
		for( int i = 0; i < size; ++i )
		{
			CDays tmp = this.days.valueAt(i);
			
			if( tmp == null ) continue;
			
			tmp.clearInd();
		}
	}
	/**
	 * Empties both maps; the static indParams and indNames are left as they are.
	 */
	public void clear()
	{
		if( this.days != null )
		{
			this.days.clear();
		}
		if( this.goodsInfos != null )
		{
			this.goodsInfos.clear();
		}
	}
	
}
