"""Reads a YouTube video's caption track from its watch page and returns it as SRT."""
import html
import json
import os
import re
import urllib.request


def _video_id(url):
    """The 11-character id in any YouTube link form (watch?v=, youtu.be/, shorts/, embed/, live/)."""
    match = re.search(r"(?:[?&]v=|youtu\.be/|/shorts/|/embed/|/live/|/v/)([A-Za-z0-9_-]{11})", url)
    if match:
        return match.group(1)
    if re.fullmatch(r"[A-Za-z0-9_-]{11}", url.strip()):
        return url.strip()
    raise ValueError("No YouTube video id in " + url)


def _fetch(url):
    request = urllib.request.Request(url, headers={"User-Agent": "Mozilla/5.0", "Accept-Language": "en"})
    with urllib.request.urlopen(request, timeout=30) as response:
        return response.read().decode("utf-8")


def _caption_tracks(page):
    match = re.search(r'"captionTracks":(\[.*?\])', page)
    return json.loads(match.group(1)) if match else []


def _srt_time(seconds):
    ms = int(round(seconds * 1000))
    hours, ms = divmod(ms, 3600000)
    minutes, ms = divmod(ms, 60000)
    secs, ms = divmod(ms, 1000)
    return "%02d:%02d:%02d,%03d" % (hours, minutes, secs, ms)


def _timed_text_to_srt(xml):
    """Timed-text XML (<text start=".." dur="..">..</text>) to SRT blocks."""
    blocks = []
    for attrs, body in re.findall(r"<text\b([^>]*)>(.*?)</text>", xml, re.S):
        start = re.search(r'start="([\d.]+)"', attrs)
        dur = re.search(r'dur="([\d.]+)"', attrs)
        text = " ".join(html.unescape(body).split())
        if not start or not text:
            continue
        begin = float(start.group(1))
        end = begin + (float(dur.group(1)) if dur else 0.0)
        blocks.append("%d\n%s --> %s\n%s\n" % (len(blocks) + 1, _srt_time(begin), _srt_time(end), text))
    return "\n".join(blocks)


def get_subtitles(url, lang):
    """JSON text {"subtitle": "<SRT>"} of the caption track whose vssId is lang (e.g. "a.en")."""
    video_id = _video_id(url)
    page = _fetch(os.environ.get("APP_YOUTUBE_BASE", "https://youtube.com/watch?v=") + video_id)
    for track in _caption_tracks(page):
        if track.get("vssId") == lang:
            return json.dumps({"subtitle": _timed_text_to_srt(_fetch(track["baseUrl"]))})
    raise ValueError("Video %s has no caption track %s" % (video_id, lang))
