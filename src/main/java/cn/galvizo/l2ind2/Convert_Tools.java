/*
 * Static helpers for integer instrument ids: they split an id into an exchange number and an
 * in-exchange code, classify codes by leading digits as stock, bond, fund, index or futures, and
 * turn those classes into lot sizes and volume multipliers. Ids below NEW_ID_MULTI carry the
 * exchange above a six-digit code; larger ids carry it, plus one, above an eight-digit code.
 */
package cn.galvizo.l2ind2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Convert_Tools
{
	final static short HHMM = 10000;
	final static int YYMMDD = 1000000;
	final static int OLD_ID_MULTI = 1000000;
	final static int NEW_ID_MULTI = 100000000;
	
	
	/**
	 * Keeps the last six digits of yyyymmdd and shifts them four places left before adding hhmm;
	 * the (long) cast is needed because the result can exceed int range, e.g. 999999 becomes
	 * 9999990000 before hhmm is added.
	 */
	final static public long yyyymmdd2YYMMDDhhmm(int yyyymmdd,short hhmm)
	{
		return ((yyyymmdd % YYMMDD) * (long)HHMM + hhmm);
	}
	/**
	 * Always reads the old layout, id / 1000000, even for ids at or above NEW_ID_MULTI; 1600000
	 * gives 1.
	 */
	final static public byte exchange_of_stock(int iStockId)
	{
		return (byte)(iStockId / OLD_ID_MULTI);
	}
	/**
	 * E.g. 1000001 gives 1 under the old layout, and 200000001 gives 200000001 / 100000000 - 1 = 1
	 * under the new one.
	 */
	final static public byte id_to_exchange( int iStockId)
	{
		if(iStockId < NEW_ID_MULTI)
			return (byte)(iStockId / OLD_ID_MULTI);
		else
			return (byte)(iStockId / NEW_ID_MULTI - 1);
	}
	final static public int id_to_name_code(int iStockId)
	{
		if(iStockId < NEW_ID_MULTI)
			return (iStockId % OLD_ID_MULTI);
		else
			return (iStockId % NEW_ID_MULTI);
	}
	/**
	 * Same as id_to_exchange except at exactly NEW_ID_MULTI, which takes the old branch here and
	 * yields 100 rather than 0.
	 */
	final static public byte get_station(int iStockId)
	{
		if(iStockId <= NEW_ID_MULTI)
			return (byte)(iStockId / OLD_ID_MULTI);
		else
			return (byte)(iStockId / NEW_ID_MULTI - 1);
	}

	final static public boolean is_exchange_n(int iStockId, byte byExchangeId)
	{
		return (exchange_of_stock(iStockId) == byExchangeId);
	}

	/**
	 * Works on the raw id: true below 1000, when the ten-thousands prefix is 139, or when the
	 * thousands prefix is 5500; e.g. 1390005 and 5500123 both qualify.
	 */
	final static public boolean is_index(int iStockId)
	{
		int code = (iStockId / 1000);
		if (code==0 || (iStockId/10000)==139 || code==5500)
		{
			return true;
		}
		return false;
	}

	final static public boolean sh_is_zq(int iStockId)
	{
		if (iStockId>=1000 && iStockId<=299999)
		{
			return true;
		}
		return false;
	}

	/**
	 * In the sz_ helpers station is the first digit of the six-digit code and block the second,
	 * except in sz_is_index where block is the first two; e.g. 1300750 gives code 300750, station
	 * 3, block 0, a stock.
	 */
	final static public boolean sz_is_stock(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 10000;
		if (station == 0 || station == 2)
			return true;
		if (station == 3 && block < 9)
			return true;
		return false;
	}

	final static public boolean sz_is_bond(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 10000;
		if (station == 1 && (block == 0 || block == 1 || block == 2 || block == 3))
			return true;
		return false;
	}

	final static public boolean sz_is_fund(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 10000;
		if (station == 1 && (block == 5 || block == 6 || block == 8))
			return true;
		return false;
	}

	final static public boolean sz_is_index(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 1000;
		if (station == 3 && (block == 99 || block==95))
			return true;
		return false;
	}

	/**
	 * In the sh_ helpers block is the second and third code digits. Codes with station 0 and block
	 * 9 or more match both sh_is_stock and sh_is_bond; nshares_of_round tests bonds first, so they
	 * get 10.
	 */
	final static public boolean sh_is_stock(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 1000;
		if (station == 0 && block >= 9)
			return true;
		if (station == 9 || station == 6)
			return true;
		if (station == 7 &&
				(block == 62 || block == 60 || block == 80 || block == 81 || block == 90 || block == 91 || block == 30 || block == 31 || block == 40 || block == 41 || block == 6 || block == 0 || block == 2))
			return true;
		return false;
	}

	final static public boolean sh_is_bond(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 1000;
		if (station == 1 || station == 2 ||
				(station == 7 &&
						(block == 4 || block == 44 || block == 43 || block == 51  || block == 93 || block == 33 || block == 83 || block == 94))
		)
			return true;

		if (station == 0 && block >= 9)
			return true;
		return false;
	}

	final static public boolean sh_is_fund(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 1000;
		if (station == 5 || (station == 7 && (block == 5 || block == 45 || block == 46 || block == 35)))
			return true;
		return false;
	}

	final static public boolean sh_is_index(int iStockId)
	{
		int station = (iStockId % OLD_ID_MULTI) / 100000;
		int block = (iStockId % 100000) / 1000;
		if (station == 0 && block == 0)
			return true;
		return false;
	}

	/**
	 * The do-while(false) only gives a block for early returns. True for is_gzqh ids whose pid,
	 * the code divided by 10000, is at most 30 and not 1; e.g. code 20001 gives pid 2.
	 */
	final static public boolean is_if_static(int iStockId)
	{
		do {
			//非股指期货
			if (!is_gzqh(iStockId))
			return false;
			int name_code = id_to_name_code(iStockId);
			int pid = name_code / 10000;
			if (pid > 30 || pid == 1)
			return false;
		} while (false);
		return true;
	}

	/**
	 * Unlike is_gzqh this uses exchange_of_stock, the old layout, and matches pid 1 or 31 to 60.
	 */
	final static public boolean is_treasury_future(int iStockId)
	{
		do {
			if (!is_exchange_n(iStockId, (byte)(4)))
				return false;
			int name_code = iStockId % OLD_ID_MULTI;
			int pid = name_code / 10000;
			if (pid == 1 || (pid >= 31 && pid <= 60))
				return true;
		} while (false);
		return false;
	}

	/**
	 * Ids caught by is_index are excluded first. Below one million the id must be under 300000;
	 * otherwise its ten-thousands prefix must be 110 to 113, e.g. 1123456 gives 112.
	 */
	final static public boolean is_zq(int iStockId)
	{
		do {
			if (is_index(iStockId))
				return false;
			if (iStockId < (long)OLD_ID_MULTI)
			{
				int id_prefix = (iStockId / 100000);
				if (id_prefix < 3)
					return true;
			}
			else
			{
				int id_prefix = (iStockId / 10000);
				if (id_prefix >= 110 && id_prefix < 114)
					return true;
			}
		} while (false);
		return false;
	}

	 final static public boolean is_gzqh(int iStockId)
	{
		if(id_to_exchange(iStockId) == 4)
			return true;
		return false;
	}

	//每手股票数
	final static public int nshares_of_round(int iStockId)
	{
		// Exchanges 0 and 1 return 10 for bonds and 100 for the other recognized classes, falling
		// through to 1 when none match; exchange 2 gives 100 and exchange 5 gives 0, so a caller
		// dividing by the result must handle 0.
		byte exch_id = exchange_of_stock(iStockId);
		switch (exch_id)
		{
			case 0://上证所
				if (sh_is_bond(iStockId))
				{
					return 10;
				}
				if (sh_is_stock(iStockId) || sh_is_fund(iStockId) || sh_is_index(iStockId))
				{
					return 100;
				}
				break;
			case 1://深交所
				if (sz_is_bond(iStockId)) {
					return 10;
				}
				if (sz_is_stock(iStockId) || sz_is_fund(iStockId) || sz_is_index(iStockId))
				{
					return 100;
				}
				break;
			case 2:
				return 100;
			case 5:
				return 0;
			default:
				return 1;
		}
		return 1;
	}

	/**
	 * Gives 1 for futures, 10 for is_zq ids and 100 otherwise, so shares_div yields 100, 1000 or
	 * 10000.
	 */
	final static public double vol_multi(int iStockId)
	{
		double times = 1;
		if (Convert_Tools.is_gzqh(iStockId))
			times *= 1;
		else
		{
			if (Convert_Tools.is_zq(iStockId))
				times *= 10;
			else
				times *= 100;
		}
		return times;
	}

	final static public double shares_div(int iStockId)
	{
		return vol_multi(iStockId) * 100;
	}

	final static public double price_div()
	{
		return 10000;
	}
	final static public double amount_div()
	{
		return 1000;
	}
	final static public double strong_multi()
	{
		return 100;
	}


	/**
	 * Copies in 4096-byte chunks until read returns -1; an empty stream yields a zero-length
	 * array. The stream is not closed here, so the caller keeps that duty, and any IOException
	 * propagates.
	 */
	final static public byte[] toByteArray(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = input.read(buffer)) != -1)
		{
			output.write(buffer, 0, n);
		}
		return output.toByteArray();
	}


	
}
