package com.sellelin.results.api;

import android.util.Log;

public enum RequestType {

SPORT_SHEDULE,// Расписание игр по выбранному виду спорта
FAVORITE_SCHEDULE,// Избранное расписание
CU_ROBIN_ROUND_M, // Расписание игр в предварительном этапе (мужчины)
CU_ROBIN_ROUND_W, // Расписание игр в предварительном этапе (женщины)
CUMEVSTANDINGSG, // Олимпийка. Результаты предварительных групп (Curling - мужчины).
CUWEVSTANDINGSG, // Олимпийка. Результаты предварительных групп (Curling - женщины).
CUXEVSTANDINGSG, // Олимпийка. Результаты предварительных групп (Curling - смешаннные пары).
CUMEVSTANDINGSP, // Паралимпийка. Результаты предварительных групп (Curling - мужчины).
CUWEVSTANDINGSP, // Паралимпийка. Результаты предварительных групп (Curling - женщины).
CUXEVSTANDINGSP, // Паралимпийка. Результаты предварительных групп (Curling - смешаннные пары).
IHMEVSTANDINGSG, // Олимпийка. Результаты предварительных групп (Хоккей - мужчины).
IHWEVSTANDINGSG, // Олимпийка. Результаты предварительных групп (Хоккей - женщины).
IHXEVSTANDINGSG, // Олимпийка. Результаты предварительных групп (Хоккей - смешаннные пары).
IHMEVSTANDINGSP, // Паралимпийка. Результаты предварительных групп (Хоккей - мужчины).
IHWEVSTANDINGSP, // Паралимпийка. Результаты предварительных групп (Хоккей - женщины).
IHXEVSTANDINGSP, // Паралимпийка. Результаты предварительных групп (Хоккей - смешаннные пары).

BS, // Результаты биатлона
BT, // Результаты бобслея
AS, // Результаты горных лыж
CC, // Результаты лыжных гонок
FS, // Результаты фристайла
FR, // Фигурное катание
LG, // Санный спорт
NC, // Результаты лыжного двоеборья
ST, // Результаты скелетона
SN, // Результаты сноубординга
SJ, // Результаты прыжков с трамплина
SB, // Результаты шорт-трека
SS, // Результаты конькобежного спорта
IH, // Результаты хоккея
CU,// Результаты кёрлинга

PHOTOS_BY_SPORT, //фото по виду спорта/атлету
PHOTOS_LATEST, //фото последнии новости
NEWS_LIST, //список новостей
NEWS_ITEM, //подробная информация по новости
VIDEO_LIST, //список видео
SPORT_ABOUT, //О спорте
GAMESCALENDAR, //Календарь игр
ATHLETE_PROFILE, //(Профиль спортсмена)
MEDAL_RATING, //(Medal) Медальный рейтинг (по умолчанию для все стран)
MEDAL_COUNTRY_RESULTS, //(Medal) Результаты стран по спортам
MEDAL_WINNERS, //(Medal Updates)Список последних новостей по событиям медали
RESOLVE_PLACE_NAME,
RESOLVE_FOURSQUARE_ID,
UPDATE_ATHLETES,
FSEVSTANDINGS_SHORT,
FSEVSTANDINGS_FREE,
OTHER;

    public static RequestType parse(String name) {
        RequestType type;
        try {
            type = RequestType.valueOf(name);
        } catch (Exception e) {
            Log.e("RequestType", "Unknown type: " + name);
            type = OTHER;
        }
        return type;
    }

}
