package com.sellelin.results.db.provider;

public enum DbHelper$SportAliasPara {

    AS("alpine-skiing", "gornie-lizhi", "ski-alpin"),
    BT("biathlon", "biatlon", "biathlon"),
    BS("bobsleigh", "bobsley", "bobsleigh"),
    CC("cross-country", "lizhnie-gonki", "ski-de-fond"),
    CU("wheelchair-curling", "curling-na-kolyaskah", "curling-en-fauteuil"),
    FS("figure-skating", "figurnoe-katanie", "patinage-artistique"),
    FR("freestyle-skiing", "fristayl", "ski-acrobatique"),
    IH("ice-sledge-hockey", "sledge-hokkey", "hockey-sur-luge"),
    LG("luge", "sanniy-sport", "luge"),
    NC("nordic-combined", "lizhnoe-dvoeborje", "combine-nordique"),
    ST("short-track", "short-trek", "patinage-sur-piste-courte"),
    SN("skeleton", "skeleton", "skeleton"),
    SJ("ski-jumping", "prizhki-na-lizhah-s-tramplina", "saut-a-ski"),
    SB("snowboard", "snoubord", "surf-des-neige"),
    SS("speed-skating", "skorostnoy-beg-na-konjkah", "patinage-de-vitesse");

    private String aliasEn;
    private String aliasRu;
    private String aliasFr;

    private DbHelper$SportAliasPara(String aliasEn, String aliasRu, String aliasFr){
        this.aliasEn = aliasEn;
        this.aliasRu = aliasRu;
        this.aliasFr = aliasFr;
    }

    public String getAliasEn() {
        return aliasEn;
    }
    public String getAliasFr() {
        return aliasFr;
    }
    public String getAliasRu() {
        return aliasRu;
    }
}
