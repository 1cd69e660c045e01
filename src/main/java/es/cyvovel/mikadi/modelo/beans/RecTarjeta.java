/*
 * Holds six nullable Integer values for one record and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, putting a presence byte before
 * each one, and the protected Parcel constructor reads them back in that same order, so null
 * values survive the round trip. CREATOR is the entry point the framework uses to rebuild
 * instances.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.Parcel;
import android.os.Parcelable;

class RecTarjeta implements Parcelable {
    private Integer hcp;
    private Integer par;
    private Integer golpes;
    private Integer neto;
    private Integer puntosStbf;
    private Integer putts;

    /**
     * Stores the arguments as given; null is allowed for any field and is preserved through
     * parceling.
     */
    public RecTarjeta(Integer hcp, Integer par, Integer golpes, Integer neto, Integer puntosStbf, Integer putts) {
        this.hcp = hcp;
        this.par = par;
        this.golpes = golpes;
        this.neto = neto;
        this.puntosStbf = puntosStbf;
        this.putts = putts;
    }

    public Integer getHcp() {
        return hcp;
    }

    public void setHcp(Integer hcp) {
        this.hcp = hcp;
    }

    public Integer getPar() {
        return par;
    }

    public void setPar(Integer par) {
        this.par = par;
    }

    public Integer getGolpes() {
        return golpes;
    }

    public void setGolpes(Integer golpes) {
        this.golpes = golpes;
    }

    public Integer getNeto() {
        return neto;
    }

    public void setNeto(Integer neto) {
        this.neto = neto;
    }

    public Integer getPuntosStbf() {
        return puntosStbf;
    }

    public void setPuntosStbf(Integer puntosStbf) {
        this.puntosStbf = puntosStbf;
    }

    public Integer getPutts() {
        return putts;
    }

    public void setPutts(Integer putts) {
        this.putts = putts;
    }

    /**
     * Must read exactly the sequence writeToParcel wrote: hcp, par, golpes, neto, puntosStbf,
     * putts. A flag byte of 0 means null, and any other value means an int follows. For example,
     * with hcp null and par 4, the bytes are 0, then 1 followed by 4, which read back as null and
     * 4. Reordering or adding a field here without the same change there shifts every later read.
     */
    protected RecTarjeta(Parcel in) {
        if (in.readByte() == 0) {
            hcp = null;
        } else {
            hcp = in.readInt();
        }
        if (in.readByte() == 0) {
            par = null;
        } else {
            par = in.readInt();
        }
        if (in.readByte() == 0) {
            golpes = null;
        } else {
            golpes = in.readInt();
        }
        if (in.readByte() == 0) {
            neto = null;
        } else {
            neto = in.readInt();
        }
        if (in.readByte() == 0) {
            puntosStbf = null;
        } else {
            puntosStbf = in.readInt();
        }
        if (in.readByte() == 0) {
            putts = null;
        } else {
            putts = in.readInt();
        }
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for null, or 1 followed by the int value, for each field in the order the
        // Parcel constructor expects; the flags argument is not used.
        if (hcp == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(hcp);
        }
        if (par == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(par);
        }
        if (golpes == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(golpes);
        }
        if (neto == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(neto);
        }
        if (puntosStbf == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(puntosStbf);
        }
        if (putts == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(putts);
        }
    }
    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the class;
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<RecTarjeta> CREATOR = new Parcelable.Creator<RecTarjeta>() {
        @Override
        public RecTarjeta createFromParcel(Parcel in) {
            return new RecTarjeta(in);
        }

        @Override
        public RecTarjeta[] newArray(int size) {
            return new RecTarjeta[size];
        }
    };

}
