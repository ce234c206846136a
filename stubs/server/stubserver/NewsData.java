/*
 * Stand-in for the app's servers (see NewsServer): the small data set they answer from, and what
 * the app posts to them (comments, push tokens, search keywords).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class NewsData {

    static final class Channel {
        final String id;
        final String name;

        Channel(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Article {
        final int id;
        final Channel channel;
        final String title;
        final String summary;
        final String body;
        final String keywords;
        final long published;
        /** Embed markup of the article's poll, or null. */
        String polling;
        /** Age rating; non-zero puts the body behind the app's adult gate. */
        int rating;
        /** Captions of the article's photo gallery (its photos are /img/{id}-{n}.png), or null. */
        List<String> photos;
        /** A live report's updates, oldest first: {time, title, text}; null for a plain article. */
        List<String[]> updates;

        Article(int id, Channel channel, String title, String summary, String body, String keywords, long published) {
            this.id = id;
            this.channel = channel;
            this.title = title;
            this.summary = summary;
            this.body = body;
            this.keywords = keywords;
            this.published = published;
        }

        String url() {
            return "https://news.news.example/" + channel.name.toLowerCase(Locale.ROOT) + "/d-" + id + "/"
                    + title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
        }

        boolean matches(String keyword) {
            String k = keyword.toLowerCase(Locale.ROOT);
            return (title + " " + summary + " " + body + " " + keywords).toLowerCase(Locale.ROOT).contains(k);
        }
    }

    static final class Video {
        final int id;
        final String category;
        final String title;
        final String program;
        final int duration;
        final long published;
        final boolean vertical;
        final int views;

        Video(int id, String category, String title, String program, int duration, long published, boolean vertical,
              int views) {
            this.id = id;
            this.category = category;
            this.title = title;
            this.program = program;
            this.duration = duration;
            this.published = published;
            this.vertical = vertical;
            this.views = views;
        }

        String programId() {
            return String.valueOf(program.hashCode() & 0xffff);
        }
    }

    static final class Podcast {
        final String id;
        final String name;
        final List<String> episodes;

        Podcast(String id, String name, List<String> episodes) {
            this.id = id;
            this.name = name;
            this.episodes = episodes;
        }
    }

    static final class Comment {
        final String articleId;
        final String author;
        final String text;

        Comment(String articleId, String author, String text) {
            this.articleId = articleId;
            this.author = author;
            this.text = text;
        }
    }

    final Map<String, Channel> channels = new LinkedHashMap<>();
    final List<Article> articles = new ArrayList<>();
    /** The lifestyle feed's own articles (lifestyle?page=, the home's Lifestyle tab); no channel's feed lists them. */
    final List<Article> lifestyle = new ArrayList<>();
    final List<Video> videos = new ArrayList<>();
    final List<Podcast> podcasts = new ArrayList<>();
    final List<Comment> comments = new CopyOnWriteArrayList<>();
    /** Push tokens registered through media/{token}/, with the fields posted for each (a signed-in reader's "user"). */
    final Map<String, Map<String, String>> pushTokens = new ConcurrentHashMap<>();
    /** The TV sign-in codes shown as QR codes, and the reader's answer to each (pending, confirmed, rejected). */
    final Map<String, String> tvLogins = new ConcurrentHashMap<>();
    /** How often each keyword was searched; the trending list is made from it. */
    final Map<String, Integer> searches = new ConcurrentHashMap<>();
    /** How often each article's detail was read (by article id); the most popular list is made from it. */
    final Map<Integer, Integer> reads = new ConcurrentHashMap<>();
    /** The regions of the regional news (location_list); article i is filed under region i % size. */
    final List<String> regions = List.of("jawa barat", "jawa timur", "sumatera utara");
    /** The special-coverage (lipsus) topics: {keyword_id, kanal_id, title, keyword matched against the articles}. */
    final List<String[]> lipsus = List.of(
            new String[]{"31", "10", "Waspada Cuaca Ekstrem", "cuaca"},
            new String[]{"32", "1036", "Harga Pangan", "harga"},
            new String[]{"33", "1025", "Timnas Berlaga", "timnas"});
    /** Opinion columns: the article index and its columnist. */
    final List<Object[]> kolom = List.of(new Object[]{2, "Sari Wulandari"}, new Object[]{5, "Ahmad Fauzi"},
            new Object[]{9, "Dewi Lestari"}, new Object[]{6, ""});
    /** Events and workshops: name, venue, lowest price, days from the data set's newest article. */
    final List<String[]> events = List.of(
            new String[]{"Lokakarya Jurnalisme Data", "Jakarta", "150000", "7"},
            new String[]{"Festival Kopi Nusantara", "Bandung", "50000", "14"},
            new String[]{"Kelas Fotografi Jalanan", "Yogyakarta", "0", "21"},
            new String[]{"Seminar Literasi Digital", "Surabaya", "75000", "28"},
            new String[]{"Lari Pagi Bersama", "Medan", "25000", "35"},
            // more than the event index's page (15), so that index has a second page
            new String[]{"Pameran Buku Anak", "Semarang", "0", "42"},
            new String[]{"Kelas Menulis Opini", "Jakarta", "100000", "49"},
            new String[]{"Konser Musik Keroncong", "Solo", "80000", "56"},
            new String[]{"Bazar UMKM Akhir Pekan", "Makassar", "0", "63"},
            new String[]{"Workshop Podcast Pemula", "Bandung", "120000", "70"},
            new String[]{"Turnamen Catur Terbuka", "Palembang", "30000", "77"},
            new String[]{"Pelatihan Cek Fakta", "Denpasar", "0", "84"},
            new String[]{"Festival Kuliner Pesisir", "Manado", "20000", "91"},
            new String[]{"Kelas Video Jurnalistik", "Yogyakarta", "150000", "98"},
            new String[]{"Seminar Keuangan Keluarga", "Balikpapan", "50000", "105"},
            new String[]{"Sepeda Santai Kota Tua", "Jakarta", "35000", "112"});

    NewsData() {
        Channel news = channel("10", "Berita");
        Channel finance = channel("1036", "Ekonomi");
        Channel sport = channel("1025", "Olahraga");
        long t = 1_765_000_000L;
        String[][] items = {
                {"Banjir rendam lima kecamatan di pesisir", "Air setinggi satu meter masuk ke rumah warga sejak dini hari.", "banjir,cuaca"},
                {"Jalan tol baru dibuka untuk mudik akhir tahun", "Ruas sepanjang 40 kilometer mulai dilalui kendaraan pribadi.", "tol,mudik"},
                {"Sekolah terapkan jam masuk lebih siang", "Uji coba berlaku satu semester di dua puluh sekolah negeri.", "sekolah,pendidikan"},
                {"Gempa kecil terasa di kota pelabuhan", "Tidak ada laporan kerusakan setelah guncangan singkat pagi ini.", "gempa,cuaca"},
                {"Harga beras turun menjelang panen raya", "Pedagang pasar induk mencatat penurunan harga tiga hari berturut-turut.", "beras,harga"},
                {"Bank sentral tahan suku bunga acuan", "Keputusan diambil untuk menjaga inflasi tetap dalam sasaran.", "suku bunga,inflasi"},
                {"Ekspor kopi naik dua digit", "Permintaan dari Asia Timur mendorong pengiriman kopi petani.", "kopi,ekspor"},
                {"Harga cabai melonjak karena hujan", "Pasokan dari sentra produksi berkurang akibat cuaca buruk.", "cabai,harga,cuaca"},
                {"Timnas menang tipis di laga uji coba", "Gol tunggal di menit akhir memastikan kemenangan tim tamu.", "timnas,sepak bola"},
                {"Pebulu tangkis muda juara turnamen internasional", "Gelar pertama diraih setelah tiga gim yang ketat.", "bulu tangkis"},
                {"Liga basket nasional dimulai pekan depan", "Dua belas klub bersaing memperebutkan gelar musim ini.", "basket"},
                {"Maraton kota diikuti sepuluh ribu pelari", "Rute baru melewati kawasan kota tua dan taman kota.", "maraton,lari"},
        };
        for (int i = 0; i < items.length; i++) {
            Channel c = i < 4 ? news : i < 8 ? finance : sport;
            String[] it = items[i];
            String body = body(it)
                    + (i == 0 ? "<p><iframe src=\"https://video.news.example/embed/501\" width=\"100%\"></iframe></p>" : "");
            // every article is also tagged "nasional": one tag with more articles than the app's search limit (10)
            articles.add(new Article(1001 + i, c, it[0], it[1], body, it[2] + ",nasional", t - i * 3_600L));
        }
        Channel life = new Channel("1202", "Lifestyle");
        String[][] living = {
                {"Lima kebiasaan pagi untuk tidur lebih nyenyak", "Cahaya matahari pagi membantu mengatur jam tubuh.", "kesehatan,tidur"},
                {"Resep sayur asem untuk makan siang keluarga", "Bumbu sederhana dengan asam jawa dan melinjo.", "kuliner,resep"},
                {"Warna hangat jadi pilihan busana akhir tahun", "Perancang lokal memadukan kain tenun dengan potongan modern.", "mode"},
                {"Merawat tanaman hias di apartemen", "Pilih tanaman yang tahan cahaya redup dan siram seperlunya.", "rumah,tanaman"},
                {"Destinasi akhir pekan dekat kota", "Air terjun dan kebun teh hanya dua jam perjalanan.", "wisata"},
                // more than a page (5), so the lifestyle feed has a second page
                {"Peregangan singkat di sela jam kerja", "Lima menit peregangan mengurangi pegal di punggung.", "kesehatan,olahraga"},
        };
        for (int i = 0; i < living.length; i++) {
            lifestyle.add(new Article(2001 + i, life, living[i][0], living[i][1], body(living[i]), living[i][2], t - 1_800L - i * 3_600L));
        }
        String[][] clips = {
                {"berita", "Detik-detik banjir di pesisir", "Kabar Pagi"},
                {"berita", "Suasana pembukaan jalan tol", "Kabar Pagi"},
                {"ekonomi", "Pasar induk jelang panen raya", "Bisnis Sepekan"},
                {"ekonomi", "Petani kopi panen besar", "Bisnis Sepekan"},
                {"olahraga", "Gol telat timnas", "Sorot Olahraga"},
                {"olahraga", "Start maraton kota", "Sorot Olahraga"},
        };
        for (int i = 0; i < clips.length; i++) {
            videos.add(new Video(501 + i, clips[i][0], clips[i][1], clips[i][2], 60 + 30 * i, t - i * 1_800L, i % 2 == 1,
                    1000 - 150 * ((i * 5) % 6)));
        }
        // The first article has a poll and an embedded video in its body; the fourth is rated for adults.
        articles.get(0).polling = "<div class=\"polling\" data-id=\"p1001\">Apakah daerah Anda terdampak banjir?</div>";
        articles.get(3).rating = 18;
        // The seventh is a photo gallery.
        articles.get(6).photos = List.of("Petani memetik buah kopi", "Biji kopi dijemur di halaman", "Karung kopi siap dikirim");
        // The last is a live report with its updates.
        articles.get(11).updates = List.of(new String[]{"06:00", "Pelari mulai diberangkatkan", "Start dibagi tiga gelombang dari taman kota."},
                new String[]{"07:15", "Pelari terdepan lewati kota tua", "Rombongan terdepan melaju di kilometer 21."});
        podcasts.add(new Podcast("71", "Obrolan Pagi", List.of("Banjir dan kita", "Jalan tol baru", "Harga beras")));
        podcasts.add(new Podcast("72", "Ruang Olahraga", List.of("Timnas menang", "Juara bulu tangkis")));
        comments.add(new Comment("1001", "Rina", "Semoga air cepat surut."));
        comments.add(new Comment("1009", "Budi", "Pertandingan yang seru!"));
    }

    /** An article's body from its {title, summary}. */
    private static String body(String[] item) {
        return "<p>" + item[1] + "</p><p>" + item[0] + ": laporan lengkap dari lapangan, dengan keterangan warga "
                + "dan pejabat setempat.</p><p>Berita ini akan diperbarui.</p>";
    }

    private Channel channel(String id, String name) {
        Channel c = new Channel(id, name);
        channels.put(id, c);
        return c;
    }

    Article articleByUrl(String url) {
        List<Article> all = new ArrayList<>(articles);
        all.addAll(lifestyle);
        for (Article a : all) {
            if (a.url().equals(url)) {
                return a;
            }
        }
        return null;
    }

    String region(Article a) {
        return regions.get(articles.indexOf(a) % regions.size());
    }

    Video video(String id) {
        for (Video v : videos) {
            if (String.valueOf(v.id).equals(id)) {
                return v;
            }
        }
        return null;
    }

    List<Comment> commentsOf(String articleId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.articleId.equals(articleId)) {
                list.add(c);
            }
        }
        return list;
    }
}
