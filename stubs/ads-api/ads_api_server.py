#!/usr/bin/env python3
# Stand-in for the ad-config API server, which can't be had here. It answers
# POST /api/data/get_application_advertisment_data.php with {"data": [...]}: the rows of
# ads_data.json whose App_Master_Name equals the one in the request body. Other paths get 404.
# Usage: python3 ads_api_server.py [port]   (port 0 or none: a free port; the port is printed first)
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

PATH = "/api/data/get_application_advertisment_data.php"
DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "ads_data.json")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != PATH:
            self.send_error(404)
            return
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        with open(DATA, encoding="utf-8") as f:
            rows = [row for row in json.load(f) if row["App_Master_Name"] == request.get("App_Master_Name")]
        body = json.dumps({"data": rows}).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
print(server.server_port, flush=True)
server.serve_forever()
