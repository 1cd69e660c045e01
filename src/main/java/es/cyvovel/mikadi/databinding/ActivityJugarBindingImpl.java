/*
 * Binds the play-screen layout by locating its views once and handing them to the parent binding
 * class as typed references. No layout variables or observable fields are declared, so no values
 * are ever pushed into views. Construction maps every view with an id into a 136-slot array using
 * the static id-to-slot table. Each slot is cast and passed to the superclass constructor in a
 * fixed order. The root slot is then tagged and a first rebind is requested. The dirty-flag word,
 * guarded by synchronizing on the instance, is the only mutable state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package es.cyvovel.mikadi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.cyvovel.mikadi.R;

public class ActivityJugarBindingImpl extends ActivityJugarBinding  {

    /**
     * Null tells mapBindings that this layout pulls in no sub-layouts through include tags, so no
     * slots are reserved for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to the array slot that mapBindings fills with that view; it
     * is built once per class load and only read afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is reserved for the layout's root view, which
        // mapBindings stores without needing a table entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs an id with its slot; for example, tv_hoyoActual maps to slot 92, so
        // bindings[92] later holds that view.
        sViewsWithIds.put(R.id.jugarScreen_rel_top, 1);
        sViewsWithIds.put(R.id.jugarScreen_img_back, 2);
        sViewsWithIds.put(R.id.img_tee, 3);
        sViewsWithIds.put(R.id.img_edit, 4);
        sViewsWithIds.put(R.id.img_map, 5);
        sViewsWithIds.put(R.id.verResultadosGrupo, 6);
        sViewsWithIds.put(R.id.contenedorTituloJugar, 7);
        sViewsWithIds.put(R.id.contenedorResultadosGrupo, 8);
        sViewsWithIds.put(R.id.activity_container, 9);
        sViewsWithIds.put(R.id.contendorDistancias, 10);
        sViewsWithIds.put(R.id.tv_distanciaFG, 11);
        sViewsWithIds.put(R.id.tv_distanciaMG, 12);
        sViewsWithIds.put(R.id.tv_distanciaEG, 13);
        sViewsWithIds.put(R.id.tv_distanceTo, 14);
        sViewsWithIds.put(R.id.contenedorGolpes, 15);
        sViewsWithIds.put(R.id.contenedorDatos, 16);
        sViewsWithIds.put(R.id.contenedorGeneralGolpes, 17);
        sViewsWithIds.put(R.id.btn_mas_golpes, 18);
        sViewsWithIds.put(R.id.contenedorScore, 19);
        sViewsWithIds.put(R.id.tv_numGolpe, 20);
        sViewsWithIds.put(R.id.socreTextMain, 21);
        sViewsWithIds.put(R.id.score, 22);
        sViewsWithIds.put(R.id.btn_menos_golpes, 23);
        sViewsWithIds.put(R.id.contenedorPalos, 24);
        sViewsWithIds.put(R.id.btn_mas_palo, 25);
        sViewsWithIds.put(R.id.contenedorLayoutPalos, 26);
        sViewsWithIds.put(R.id.tv_letraPalo, 27);
        sViewsWithIds.put(R.id.btn_menos_palo, 28);
        sViewsWithIds.put(R.id.contenedorAnotarTee, 29);
        sViewsWithIds.put(R.id.anotarTee1, 30);
        sViewsWithIds.put(R.id.contenedorModificarJugadorTee1, 31);
        sViewsWithIds.put(R.id.anotarTee1Icono, 32);
        sViewsWithIds.put(R.id.img_jugador1, 33);
        sViewsWithIds.put(R.id.anotarTee1Datos, 34);
        sViewsWithIds.put(R.id.anotarTee1Nombre, 35);
        sViewsWithIds.put(R.id.anotarTee1Resultados, 36);
        sViewsWithIds.put(R.id.anotarTee1Anotar, 37);
        sViewsWithIds.put(R.id.anotarTee1BtnMenos, 38);
        sViewsWithIds.put(R.id.anotarTee1Golpes, 39);
        sViewsWithIds.put(R.id.anotarTee1BtnMas, 40);
        sViewsWithIds.put(R.id.imgLeftFair, 41);
        sViewsWithIds.put(R.id.tvFair, 42);
        sViewsWithIds.put(R.id.imgCenterFair, 43);
        sViewsWithIds.put(R.id.imgRightFair, 44);
        sViewsWithIds.put(R.id.imgPuttsMinus, 45);
        sViewsWithIds.put(R.id.tvPutts, 46);
        sViewsWithIds.put(R.id.imgPuttsPlus, 47);
        sViewsWithIds.put(R.id.anotarTee2, 48);
        sViewsWithIds.put(R.id.contenedorModificarJugadorTee2, 49);
        sViewsWithIds.put(R.id.anotarTee2Icono, 50);
        sViewsWithIds.put(R.id.anotarTee2Datos, 51);
        sViewsWithIds.put(R.id.anotarTee2Nombre, 52);
        sViewsWithIds.put(R.id.anotarTee2Resultados, 53);
        sViewsWithIds.put(R.id.anotarTee2Anotar, 54);
        sViewsWithIds.put(R.id.anotarTee2BtnMenos, 55);
        sViewsWithIds.put(R.id.anotarTee2Golpes, 56);
        sViewsWithIds.put(R.id.anotarTee2BtnMas, 57);
        sViewsWithIds.put(R.id.anotarTee3, 58);
        sViewsWithIds.put(R.id.contenedorModificarJugadorTee3, 59);
        sViewsWithIds.put(R.id.anotarTee3Icono, 60);
        sViewsWithIds.put(R.id.anotarTee3Datos, 61);
        sViewsWithIds.put(R.id.anotarTee3Nombre, 62);
        sViewsWithIds.put(R.id.anotarTee3Resultados, 63);
        sViewsWithIds.put(R.id.anotarTee3Anotar, 64);
        sViewsWithIds.put(R.id.anotarTee3BtnMenos, 65);
        sViewsWithIds.put(R.id.anotarTee3Golpes, 66);
        sViewsWithIds.put(R.id.anotarTee3BtnMas, 67);
        sViewsWithIds.put(R.id.anotarTee4, 68);
        sViewsWithIds.put(R.id.contenedorModificarJugadorTee4, 69);
        sViewsWithIds.put(R.id.anotarTee4Icono, 70);
        sViewsWithIds.put(R.id.anotarTee4Datos, 71);
        sViewsWithIds.put(R.id.anotarTee4Nombre, 72);
        sViewsWithIds.put(R.id.anotarTee4Resultados, 73);
        sViewsWithIds.put(R.id.anotarTee4Anotar, 74);
        sViewsWithIds.put(R.id.anotarTee4BtnMenos, 75);
        sViewsWithIds.put(R.id.anotarTee4Golpes, 76);
        sViewsWithIds.put(R.id.anotarTee4BtnMas, 77);
        sViewsWithIds.put(R.id.rl_cambioHoyo, 78);
        sViewsWithIds.put(R.id.tv_cambioHoyo, 79);
        sViewsWithIds.put(R.id.sw_cambioHoyo, 80);
        sViewsWithIds.put(R.id.tv_cambioHoyoTee, 81);
        sViewsWithIds.put(R.id.contenedorStrokeEditor, 82);
        sViewsWithIds.put(R.id.ivAddHoyo, 83);
        sViewsWithIds.put(R.id.rvGolpeList, 84);
        sViewsWithIds.put(R.id.contenedorHoyo, 85);
        sViewsWithIds.put(R.id.btn_menos_hoyo, 86);
        sViewsWithIds.put(R.id.btn_mas_hoyo, 87);
        sViewsWithIds.put(R.id.tv_par, 88);
        sViewsWithIds.put(R.id.tv_parActual, 89);
        sViewsWithIds.put(R.id.rl_hoyo, 90);
        sViewsWithIds.put(R.id.tv_hoyo, 91);
        sViewsWithIds.put(R.id.tv_hoyoActual, 92);
        sViewsWithIds.put(R.id.tv_hcp, 93);
        sViewsWithIds.put(R.id.tv_hcpAcual, 94);
        sViewsWithIds.put(R.id.jugarPortada, 95);
        sViewsWithIds.put(R.id.jugarScreen_rel_golfCount, 96);
        sViewsWithIds.put(R.id.tv_nombreCampo, 97);
        sViewsWithIds.put(R.id.tv_puntosPartidos, 98);
        sViewsWithIds.put(R.id.horaDispositivo, 99);
        sViewsWithIds.put(R.id.jugarScreen_rel_bottom, 100);
        sViewsWithIds.put(R.id.homeIconPulsera, 101);
        sViewsWithIds.put(R.id.btn_mikadi, 102);
        sViewsWithIds.put(R.id.jugarScreen_img_share, 103);
        sViewsWithIds.put(R.id.contenedorMapa, 104);
        sViewsWithIds.put(R.id.jugarMapa, 105);
        sViewsWithIds.put(R.id.jugarScreen_rel_bottomMap, 106);
        sViewsWithIds.put(R.id.mapa_cambioHoyo, 107);
        sViewsWithIds.put(R.id.btn_menosMapa, 108);
        sViewsWithIds.put(R.id.btn_masMapa, 109);
        sViewsWithIds.put(R.id.textoPAR, 110);
        sViewsWithIds.put(R.id.tv_textoBotonesMapaPar, 111);
        sViewsWithIds.put(R.id.textoHOYO, 112);
        sViewsWithIds.put(R.id.tv_textoBotonesMapaHoyo, 113);
        sViewsWithIds.put(R.id.mapa_hcp, 114);
        sViewsWithIds.put(R.id.tv_textoBotonesMapaHcp, 115);
        sViewsWithIds.put(R.id.mapa_barraIzquierda, 116);
        sViewsWithIds.put(R.id.marcadorMapa, 117);
        sViewsWithIds.put(R.id.mapaFG, 118);
        sViewsWithIds.put(R.id.mapaMG, 119);
        sViewsWithIds.put(R.id.mapaEG, 120);
        sViewsWithIds.put(R.id.mapaDistanciaRecorrida, 121);
        sViewsWithIds.put(R.id.mapa_barraIzquierda2, 122);
        sViewsWithIds.put(R.id.mapa_anadirGolpe, 123);
        sViewsWithIds.put(R.id.btn_golpeMapa, 124);
        sViewsWithIds.put(R.id.contenedorLayoutGolpes, 125);
        sViewsWithIds.put(R.id.mapa_golpesHoyo, 126);
        sViewsWithIds.put(R.id.socreText, 127);
        sViewsWithIds.put(R.id.mapa_score, 128);
        sViewsWithIds.put(R.id.btn_golpeMapaMenos, 129);
        sViewsWithIds.put(R.id.mapa_barraDerecha, 130);
        sViewsWithIds.put(R.id.volverDatos, 131);
        sViewsWithIds.put(R.id.mapa_barraZoom, 132);
        sViewsWithIds.put(R.id.verMapa, 133);
        sViewsWithIds.put(R.id.acercarGreen, 134);
        // The highest slot here is 135, which is why the constructor asks mapBindings for an array
        // of 136 entries (slots 0 to 135).
        sViewsWithIds.put(R.id.verGolpes, 135);
    }
    /**
     * Root RelativeLayout taken from slot 0; it is kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Public entry point: scans the view tree under root once and passes the resulting slot array
     * to the private constructor, so each view is looked up by id only during construction.
     */
    public ActivityJugarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 136 must stay one above the largest slot in sViewsWithIds; a smaller value
        // would leave later views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 136, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and distributes its entries to the superclass fields; a slot
     * whose view is absent from the inflated layout arrives as null.
     */
    private ActivityJugarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, matching onFieldChange, which never
        // reacts. The casts must follow the superclass constructor's parameter order exactly: the
        // first argument, bindings[134], is the view the table assigns to acercarGreen. Swapping
        // two lines of different types fails with a ClassCastException at runtime; swapping two of
        // the same type silently binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[134]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.TextView) bindings[56]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.TextView) bindings[66]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.TextView) bindings[76]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.ImageView) bindings[124]
            , (android.widget.ImageView) bindings[129]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[108]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[29]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[125]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[104]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ScrollView) bindings[82]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[7]
            , (android.widget.ImageView) bindings[101]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[99]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[33]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.RelativeLayout) bindings[100]
            , (android.widget.RelativeLayout) bindings[106]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[123]
            , (android.widget.RelativeLayout) bindings[130]
            , (android.widget.RelativeLayout) bindings[116]
            , (android.widget.RelativeLayout) bindings[122]
            , (android.widget.RelativeLayout) bindings[132]
            , (android.widget.RelativeLayout) bindings[107]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[126]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[114]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[128]
            , (android.widget.RelativeLayout) bindings[117]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[90]
            , (androidx.recyclerview.widget.RecyclerView) bindings[84]
            , (android.widget.TextView) bindings[22]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[127]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[21]
            , (android.widget.Switch) bindings[80]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[112]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[110]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[79]
            , (android.widget.TextView) bindings[81]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[14]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[13]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[11]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[12]
            , (android.widget.TextView) bindings[42]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[93]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[94]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[91]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[92]
            , (android.widget.TextView) bindings[27]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[97]
            , (android.widget.TextView) bindings[20]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[88]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[89]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[98]
            , (android.widget.TextView) bindings[46]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[115]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[113]
            , (es.cyvovel.mikadi.font.TitilliumBold) bindings[111]
            , (android.widget.RelativeLayout) bindings[135]
            , (android.widget.RelativeLayout) bindings[133]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[131]
            );
        // Slot 0 is the root, so this cast matches the RelativeLayout root of this layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings read from the root, so the tag no longer holds layout-tag
        // text after binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view through the parent class, so the binding can be
        // found again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next pass by resetting the dirty flags to a single set bit and
     * asking the parent class to schedule execution.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because no variables or observable fields exist to need their
                // own bits. The lock keeps this write from racing with executeBindings, which
                // reads and clears the same word.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the scheduling work does not run while this instance is held.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; it returns true from construction until
     * executeBindings has run once.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set on one thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No binding variables exist, so nothing is stored. The method returns true for every
     * variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0, no observable is registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no view values to apply, so its only effect is to consume the pending dirty flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a call to invalidateAll that runs afterwards sets the
            // flag again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Java runs this initializer after the superclass constructor returns and before the rest of
     * this class's constructor, so the all-ones value is set before invalidateAll replaces it with
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
